/*
 * Sorts people into alphabetical sections by the pinyin initial of their name.
 */
package com.im.yxt.common.utils

import net.sourceforge.pinyin4j.PinyinHelper

object PinyinUtils {
    /** 名字首字的拼音首字母（大写）；不是字母或汉字时为 '#'。 */
    private fun firstLetter(name: String): Char {
        val c = name.trim().firstOrNull() ?: return '#'
        // For a Chinese character, the first letter of its first reading is used, so 张 gives z and
        // then Z. Any other character stands for itself, so 'a' gives A and '1' gives '#'.
        val letter = PinyinHelper.toHanyuPinyinStringArray(c)?.firstOrNull()?.firstOrNull() ?: c
        return letter.uppercaseChar().takeIf { it in 'A'..'Z' } ?: '#'
    }

    /** 按首字母分组，A–Z 在前、'#' 在最后；组内保持原顺序。 */
    fun <T> buildSectioned(members: List<T>, nameSelector: (T) -> String): List<Pair<Char, List<T>>> =
        members.groupBy { firstLetter(nameSelector(it)) }.toList().sortedBy { if (it.first == '#') '[' else it.first }
}
