/*
 * Null-tolerant helpers for lists, maps and collections that turn null receivers and out-of-range
 * indexes into null, false or empty results instead of exceptions. They cover fixed-size chunking,
 * safe index access and removal, keyed maps and groups built by a key lambda, flattening map keys
 * or values, size comparisons that count null as size zero, and nested loops in which each level's
 * lambda supplies the next level's list. getSF does the bounds checks for isLast, toFirst and
 * toSelectMaps. The functions keep no state between calls.
 */
package com.im.yxt.common.extensions

import timber.log.Timber

/**
 * 按 perSplitSize 分组
 * @param perSplitSize 每组数量
 * */
fun <T> List<T>.split(perSplitSize: Int): ArrayList<ArrayList<T>> {
    // Expects perSplitSize greater than zero, since index advances by it each pass; e.g. size 5
    // with perSplitSize 2 gives ranges [0,2), [2,4), [4,5).
    val lists = ArrayList<ArrayList<T>>()
    var index = 0
    while (index < this.size) {
        // Clamps the end of the last, shorter chunk to the list size.
        var count = index + perSplitSize
        if (count > this.size) {
            count = this.size
        }
        // Copies the subList view into a new ArrayList, so later changes to a chunk do not affect
        // the source list.
        lists.add(ArrayList(this.subList(index, count)))
        index += perSplitSize
    }
    return lists
}

/**
 * Both null and an empty list give false.
 */
fun <T> ArrayList<T>?.isNotNullAndNoEmpty() = if (this == null) {
    false
} else {
    !this.isEmpty()
}

/** 检查是否是最后一个 **/
fun <T> List<T>.isLast(t: T): Boolean {
    // Compares by equals with the last element only, so an equal but different instance also
    // counts as last.
    return this.isNotEmpty() && this.getSF(this.size - 1) == t
}

/**
 * 安全获取下标
 * @param index 索引
 * */
fun <T> List<T>?.getSF(index: Int): T? {
    if (this == null) {
        return null
    }
    // Valid indexes are 0 to size-1; a stored null element also returns null, so callers cannot
    // tell it apart from an out-of-range index.
    if (this.size > index && index >= 0) {
        return this.get(index)
    } else {
        return null
    }
}

/**
 * 安全移除下标
 * @param index 索引
 * */
fun <T> ArrayList<T>.removeAtSF(index: Int) {
    try {
        // Only the upper bound is checked; a negative index reaches removeAt, and the exception is
        // caught and logged instead of being thrown.
        if (this.size > index) {
            this.removeAt(index)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * 双重遍历, list2 的迭代器不会重置, 只遍历一次
 * @param block 当前两个迭代器及元素
 * */
fun <T, V> ArrayList<T>?.doubleForeach(list2: ArrayList<V>?, block: (Iterator<T>, Iterator<V>, T, V) -> Unit) {
    // One list2 iterator is shared by all outer passes: e.g. [a,b] with [1,2] calls block(a,1) and
    // block(a,2), then b gets no calls. Both iterators are passed to block so it can call remove.
    if (this != null && list2 != null) {
        val iterator = this.iterator()
        val iterator1 = list2.iterator()
        while (iterator.hasNext()) {
            val t = iterator.next()
            while (iterator1.hasNext()) {
                block(iterator, iterator1, t, iterator1.next())
            }
        }
    }
}

/**
 * 转化map
 * @param block 映射对象 示例 block = { list.YxtMessageEntity(it)!! }
 * @return LinkedHashMap<V, T>
 * */
fun <T, V> List<T>?.toSelectMap(block: (T) -> V): LinkedHashMap<V, T>? {
    // A null or empty receiver returns null, not an empty map.
    if ((this?.size ?: 0) > 0) {
        var t1 = LinkedHashMap<V, T>()
        this?.forEach {
            // With duplicate keys the later element replaces the value, but the key keeps the
            // position where it was first inserted.
            t1[block(it)] = it
        }
        return t1
    } else {
        return null
    }
}

/**
 * Same as toSelectMap: null for null or empty, later duplicates win, and keys stay in insertion
 * order.
 */
fun <T, V> List<T>?.toLinkedHashMap(block: (T) -> V): LinkedHashMap<V, T>? {
    if ((this?.size ?: 0) > 0) {
        var t1 = LinkedHashMap<V, T>()
        this?.forEach {
            t1[block(it)] = it
        }
        return t1
    } else {
        return null
    }
}


/**
 * 获取第一个 或者null
 * */
fun <T> List<T>?.toFirst(): T? {
    // Null for a null receiver, an empty list, or a null first element.
    return this?.getSF(0)
}

/**
 * 转化map
 * @param block 映射对象 示例 block = { list.YxtMessageEntity(it)!! }
 * @return HashMap<V, T>
 * */
fun <T, V> List<T>?.toHashMap(block: (T) -> V): HashMap<V, T>? {
    // A HashMap does not keep list order; later elements with the same key replace earlier ones.
    if ((this?.size ?: 0) > 0) {
        var t1 = HashMap<V, T>()
        this?.forEach {
            t1[block(it)] = it
        }
        return t1
    } else {
        return null
    }
}

/**
 *  转化map
 * @param block 映射对象 示例 block = { list.YxtMessageEntity(it)!! }
 * @return LinkedHashMap<V, ArrayList<T>>
 * */
fun <T, V> List<T>?.topMapValueList(block: (T) -> V): LinkedHashMap<V, ArrayList<T>>? {
    // block runs up to three times per element, so it should be cheap and return the same key each
    // time. Keys a, b, a for elements 1, 2, 3 give {a=[1,3], b=[2]}.
    if ((this?.size ?: 0) > 0) {
        var t1 = LinkedHashMap<V, ArrayList<T>>()
        this?.forEach {
            if (t1[block(it)] == null) {
                t1[block(it)] = arrayListOf()
            }
            t1[block(it)]?.add(it)
        }
        return t1
    } else {
        return null
    }
}

fun <T, V> Iterable<T>?.topMapValueList(block: (T) -> V): LinkedHashMap<V, ArrayList<T>>? {
    // For an Iterable that is not a Collection, count() walks it once before grouping walks it
    // again, so it must support being iterated twice.
    if ((this?.count() ?: 0) > 0) {
        var t1 = LinkedHashMap<V, ArrayList<T>>()
        this?.forEach {
            if (t1[block(it)] == null) {
                t1[block(it)] = arrayListOf()
            }
            t1[block(it)]?.add(it)
        }
        return t1
    } else {
        return null
    }
}

/**
 * 转化列表, 空列表返回null
 * @param block 映射对象 示例 block = { list.YxtMessageEntity(it)!! }
 * @return ArrayList<V>()
 * */
fun <T, V> List<T>.toFilterList(block: (T) -> V): List<V>? {
    // The receiver is non-null; an empty list gives null, otherwise every element is mapped one to
    // one in order.
    if (!this.isEmpty()) {
        var vs = arrayListOf<V>()
        this?.forEach {
            vs.add(block(it))
        }
        return vs as List<V>?
    } else {
        return null
    }
}

/**
 * 安全转化
 * @param block 映射对象 示例 block = { list.YxtMessageEntity(it)!! }
 * @return ArrayList<V>()
 * */
fun <T, V> List<T>?.select(block: (T) -> V): ArrayList<V> {
    // Unlike the map builders, a null receiver gives an empty list, not null.
    var vs = arrayListOf<V>()
    if (!(this == null)) {
        this.forEach {
            vs.add(block(it))
        }
    }
    return vs
}

/**
 * 根据条件检测是否存在
 * @param block 映射对象 示例 block = { list.YxtMessageEntity(it)!! }
 * @return boolean
 * */
fun <T> List<T>?.containValue(block: (T) -> Boolean): Boolean {
    var isContain = false
    if ((this?.size ?: 0) > 0) {
        this?.forEach {
            // Returns true at the first match, so block is not called on the rest.
            isContain = block(it)
            if (isContain) {
                return true
            }
        }
        // Reached only after every element returned false, so this is always false.
        return isContain
    } else {
        return false
    }
}

/**
 * map转为map基列
 * @param block 转换器
 * @return ArrayList<LinkedHashMap<String, T>>
 * */
fun <T> List<T>?.toSelectMaps(block: (T) -> Array<String>): ArrayList<LinkedHashMap<String, T>>? {
    // The i-th key that block returns for an element goes into the i-th map, which is created when
    // first needed. E.g. x→["a","b"] and y→["c"] give [{a=x, c=y}, {b=x}]; a repeated key in the
    // same map keeps the later element.
    if ((this?.size ?: 0) > 0) {
        var ms = arrayListOf<LinkedHashMap<String, T>>()
        this?.forEach { it ->
            block(it).forEachIndexed { index, s ->
                var t1 = ms.getSF(index)
                if (t1 == null) {
                    t1 = linkedMapOf()
                    ms.add(t1!!)
                }
                t1!!.set(s, it)
            }
        }
        return ms
    } else {
        return null
    }
}

/**
 * Values that are Collections are flattened through an unchecked cast; e.g. {1=[a,b], 2=c} gives
 * [a, b, c].
 */
fun <K, V> Map<K, V>?.toValueList(): ArrayList<V>? {
    if (this != null) {
        var lists = arrayListOf<V>()
        this.forEach { (t, u) ->
            if (u is Collection<*>) {
                lists.addAll(u as Collection<V>)
            } else {
                lists.add(u)
            }
        }
        return lists
    } else {
        return null
    }
}

/**
 * Flattens keys the same way toValueList flattens values; order follows the map's iteration.
 */
fun <K, V> Map<K, V>?.toKeyList(): ArrayList<K>? {
    if (this != null) {
        var lists = arrayListOf<K>()
        this.forEach { (t, u) ->
            if (t is Collection<*>) {
                lists.addAll(t as Collection<K>)
            } else {
                lists.add(t)
            }
        }
        return lists
    } else {
        return null
    }
}

/**
 * 获取map list所有数据
 * @return ArrayList<V>
 * */
fun <K, V> Map<K, List<V>>?.toValueLists(): ArrayList<V> {
    var vs = arrayListOf<V>()
    // A null map gives an empty list; the inner lists are appended in map iteration order.
    this?.forEach {
        vs.addAll(it.value)
    }
    return vs
}

/**
 * 获取map所有值
 * @return ArrayList<V>
 * */
fun <K, V> Map<K, V>?.toValueMap(): ArrayList<V> {
    var vs = arrayListOf<V>()
    this?.forEach {
        vs.add(it.value)
    }
    return vs
}

/**
 * 获取map所有数据并转换
 * @return ArrayList<T>
 * */
fun <K, V, T> Map<K, V>?.toValueList(block: (K, V) -> T): ArrayList<T>? {
    if (this != null) {
        var lists = arrayListOf<T>()
        // Unlike the no-argument toValueList, values are not flattened; each entry yields exactly
        // one result.
        this?.forEach { (k: K, v: V) ->
            lists.add(block(k, v))
        }
        return lists
    } else {
        return null
    }
}

/**
 * isNotNullOrEmpty
 * @param v 列表非空时返回的值
 * @return 列表为null或为空时返回null, 否则返回v
 */
fun <T, V> List<T>?.isNotNullAndNoEmpty(v: V): V? {
    // Returns the given v unchanged; the list only decides between v and null.
    this ?: return null
    if (this.isEmpty()) {
        return null
    }
    return v
}

fun <E> Collection<E>?.sizeEq(num: Int): Boolean {
    // Null counts as size 0, so null.sizeEq(0) is true.
    return (this?.size ?: 0) == num
}

fun <E, V> Collection<E>?.sizeEq(list: Collection<V>?): Boolean {
    // Two null collections compare as equal, both having size 0.
    return (this?.size ?: 0) == (list?.size ?: 0)
}

fun <E> Collection<E>?.sizeLt(num: Int): Boolean {
    return (this?.size ?: 0) < num
}

fun <E, V> Collection<E>?.sizeLt(list: Collection<V>?): Boolean {
    return (this?.size ?: 0) < (list?.size ?: 0)
}

fun <E> Collection<E>?.sizeGt(num: Int): Boolean {
    return (this?.size ?: 0) > num
}

fun <E, V> Collection<E>?.sizeGt(list: Collection<V>?): Boolean {
    return (this?.size ?: 0) > (list?.size ?: 0)
}

fun <E> Collection<E>?.sizeLe(num: Int): Boolean {
    return (this?.size ?: 0) <= num
}

fun <E, V> Collection<E>?.sizeLe(list: Collection<V>?): Boolean {
    return (this?.size ?: 0) <= (list?.size ?: 0)
}

fun <E> Collection<E>?.sizeGe(num: Int): Boolean {
    return (this?.size ?: 0) >= num
}

fun <E, V> Collection<E>?.sizeGe(list: Collection<V>?): Boolean {
    return (this?.size ?: 0) >= (list?.size ?: 0)
}



/**
 * 三层循环 Lambda
 * */
fun <T, V, Z> ArrayList<T>?.foreachs(
    block: (T) -> List<V>?, block2: (T, V) -> List<Z>?, block3: (T, V, Z) -> Unit
) {
    // A null list from block or block2 skips only that branch, and iteration goes on with the next
    // outer element.
    if (this != null) {
        val ms = this.iterator()
        ms.forEach { t ->
            val vs = block(t)
            if (vs != null) {
                vs.forEach { v ->
                    val md = block2(t, v)
                    if (md != null) {
                        md.forEach { z ->
                            block3(t, v, z)
                        }
                    }
                }
            }
        }
    }
}

/**
 * 四层循环 Lambda
 * */
fun <T, V, Z, X> ArrayList<T>?.foreachs(
    block: (T) -> List<V>, block2: (V) -> List<Z>, block3: (Z) -> List<X>,
    block4: (X) -> Unit
) {
    // Inner lists must not be null, and each lambda gets only the element of its own level.
    if (this != null) {
        val ms = this.iterator()
        ms.forEach {
            val vs = block(it)
            vs.forEach {
                val md = block2(it)
                md.forEach {
                    val sd = block3(it)
                    sd.forEach {
                        block4(it)
                    }
                }
            }
        }
    }
}

/**
 * 三层循环 Lambda
 * */
fun <T, V, Z> ArrayList<T>?.foreachs(
    block: (T) -> ArrayList<V>, block2: (V) -> ArrayList<Z>, block3: (Z) -> Unit
) {
    // Same as the four-level form without a fourth level; each lambda sees only its own element.
    if (this != null) {
        val ms = this.iterator()
        ms.forEach {
            val vs = block(it)
            vs.forEach {
                val md = block2(it)
                md.forEach {
                    block3(it)
                }
            }
        }
    }
}

/**
 * 四层循环 Lambda
 * */
fun <T, V, Z, M> ArrayList<T>?.foreachs(
    block: (T) -> List<V>?, block2: (T, V) -> List<Z>?, block3: (T, V, Z) -> List<M>, block4: (T, V, Z, M) -> Unit
) {
    // block and block2 may return null to skip a branch, but block3 must return a list; block4
    // gets the elements of all four levels.
    if (this != null) {
        val ms = this.iterator()
        ms.forEach { t ->
            val vs = block(t)
            if (vs != null) {
                vs.forEach { v ->
                    val md = block2(t, v)
                    if (md != null) {
                        md.forEach { z ->
                            val vd = block3(t, v, z)
                            vd.forEach { m ->
                                block4(t, v, z, m)
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * 五层循环 Lambda
 * */
fun <T, V, Z, M, N> ArrayList<T>?.foreachs(
    block: (T) -> List<V>?,
    block2: (T, V) -> List<Z>?,
    block3: (T, V, Z) -> List<M>,
    block4: (T, V, Z, M) -> List<N>,
    block5: (T, V, Z, M, N) -> Unit
) {
    // Null is allowed only from the first two lambdas; each inner lambda gets the current element
    // of every outer level.
    if (this != null) {
        val ms = this.iterator()
        ms.forEach { t ->
            val vs = block(t)
            if (vs != null) {
                vs.forEach { v ->
                    val md = block2(t, v)
                    if (md != null) {
                        md.forEach { z ->
                            val vd = block3(t, v, z)
                            vd.forEach { m ->
                                val ss = block4(t, v, z, m)
                                ss.forEach { n ->
                                    block5(t, v, z, m, n)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 两层循环 Lambda
 * */
fun <T, V> ArrayList<T>?.foreachs(
    block: (T) -> List<V>?, block2: (T, V) -> Unit
) {
    // Null from block skips that element; block2 gets each pair of an outer element and one of its
    // inner elements.
    if (this != null) {
        val ms = this.iterator()
        ms.forEach { t ->
            val vs = block(t)
            if (vs != null) {
                vs.forEach { v ->
                    block2(t, v)
                }
            }
        }
    }
}
