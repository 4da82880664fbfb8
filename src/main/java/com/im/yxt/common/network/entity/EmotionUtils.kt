/*
 * Builds the emoji catalogue for the current site. SiteManager checks choose one of three label
 * arrays, and index i of that array is paired with the mipmap named "emoji_i". getShortCodeMap
 * chains getEmojiCount, getEmotionData and fromList into one text-to-resource lookup. Array order
 * must therefore match the resource numbering.
 */
package com.im.yxt.common.network.entity

import com.im.yxt.common.utils.ResUtils
import com.calnovo.site_config.SiteManager

object EmotionUtils {
    private val emojiStrY1 = arrayOf("微笑", "瞌睡", "发财", "汗颜", "尴尬", "疑问", "痛哭流涕", "想吐", "看你装", "可爱", "拿不定主意", "搞怪", "发怒", "看不见", "错愕", "调侃", "腼腆", "震撼人心", "花痴", "得意", "开心", "眉头紧皱", "破涕为笑", "亲亲", "没精打采", "木讷", "鄙视", "闭嘴", "眩晕", "唉声叹气", "坏笑", "萎靡不振", "爱钱", "猫咪", "酷毙了", "愤怒", "斥责", "悲伤", "皱眉", "沮丧", "呆滞", "飞吻", "不解", "汗流浃背", "想哭", "两眼无神", "难受", "惊讶", "冷漠", "昏昏欲睡", "静静看着", "纠结", "轻蔑", "双眼圆睁", "大惊失色", "惊讶", "哇", "阴险", "口罩", "紧张", "无语", "衰", "打住", "震惊")
    private val emojiStrY2 = arrayOf("呲牙", "加油", "害羞", "眩晕", "调皮", "还得是你", "点赞", "鼓掌", "合十", "拥抱", "比耶", "打脸", "大笑", "哈欠", "震惊", "疑问", "泣不成声", "真棒", "大金牙", "捂嘴笑", "吐血", "可怜", "嘘", "撇嘴", "破涕为笑", "憨笑", "坏笑", "抓狂", "泪奔", "爱钱", "快哭了", "白眼", "别走", "不忍直视", "委屈", "飞吻", "再见", "听歌", "惊呆", "生气", "抠鼻", "流泪", "求抱抱")
    private val emojiStrY3 = arrayOf("微笑", "感冒", "瞌睡", "憨笑", "大笑", "震惊", "想吐", "龇牙咧嘴", "糟心", "无奈", "失落", "天使", "太热了", "委屈", "冻僵", "崩溃", "尬住", "疑惑", "坏笑", "花痴", "眯笑", "冒汗", "笑泪", "哭笑不得", "腼腆", "受伤", "发烧", "戴口罩", "馋哭了", "难受", "懵圈", "太酷了", "难过", "惊讶", "惊呆", "含冤", "落泪", "闭嘴", "两眼发光", "爱财", "打住", "昏睡")
    /**
     * Y2 is checked before Y3, and Y1 is the fallback when neither platform check passes.
     */
    fun getEmojiStr(): Array<String> {
        return if (SiteManager.isY2Platform()) {
            emojiStrY2
        } else if (SiteManager.isY3Platform()) {
            emojiStrY3
        } else {
            emojiStrY1
        }
    }

    /**
     * Uses the same branch order as getEmojiStr, so the count always matches the array indexed in
     * getEmotionData.
     */
    fun getEmojiCount(): Int {
        return if (SiteManager.isY2Platform()) {
            emojiStrY2.size
        } else if (SiteManager.isY3Platform()) {
            emojiStrY3.size
        } else {
            emojiStrY1.size
        }
    }

    /**
     * startNum is inclusive and endNum exclusive, so (0, 3) yields emoji_0, emoji_1 and emoji_2.
     * An endNum past the array size makes getEmojiStr()[i] throw.
     */
    fun getEmotionData(startNum: Int, endNum: Int): List<EmojisBean> {
        val datas: MutableList<EmojisBean> = ArrayList()
        for (i in startNum until endNum) {
            val bean = EmojisBean()
            bean.mipmapName = "emoji_$i"
            try {
                // Both reflection exceptions are rethrown unchecked, so one missing mipmap aborts
                // the whole list.
                bean.resId = ResUtils.getMipmapId("emoji_$i")
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: NoSuchFieldException) {
                throw RuntimeException(e)
            }
            // For example, index 0 of the Y1 array gives "#微笑;".
            bean.title = "#" + getEmojiStr()[i] + ";"
            datas.add(bean)
        }
        return datas
    }

    /**
     * 将表情包列表转换为键值对映射
     * - key: 表情的文本标识（如 "#微笑;"），以及去掉 "#" 和 ";" 后的文本
     * - value: 对应的 mipmap 资源ID
     *
     * @param emojis 表情包列表
     * @return 表情文本到资源ID的映射表
     */
    fun fromList(emojis: List<EmojisBean>): Map<String, Int> {
        return buildMap {
            emojis.forEach {
                // Beans whose resId is 0 are skipped.
                if (it.resId != 0) {
                    put(it.title, it.resId)
                    // When a label repeats, as "惊讶" does in the Y1 array, the later index
                    // overwrites the earlier one in the map.
                    put(it.title.removePrefix("#").removeSuffix(";"), it.resId)
                }
            }
        }
    }

    /**
     * 获取并构建短代码到资源ID的映射表
     * 该映射表用于快速查找表情对应的图片资源
     *
     * @return 短代码到图片资源ID的映射
     */
    fun getShortCodeMap():Map<String, Int>{
        // Rebuilds the full list and map on every call; nothing is cached.
        return fromList(getEmotionData(0,getEmojiCount()))
    }
}
