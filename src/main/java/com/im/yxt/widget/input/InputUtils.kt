/*
 * Maps #name; short codes to single private-use characters and back, so each emoji takes exactly
 * one char in the text field. buildPuaEmojiList assigns the characters, and insertEmoji and
 * deleteLast edit a TextFieldValue at the cursor. serializeMessage expands the characters into
 * #name; for sending, while deserializeMessage and createTextFieldValue turn them back. Every call
 * must get the same emoji list, because the characters come from list order.
 */
package com.im.yxt.widget.input

import android.os.Build
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * 输入框工具类：处理自定义映射逻辑
 */
object InputUtils {

    // 映射：#xxx; -> PUA 字符（\uE000 起始）
    val EMOJI_REGEX = Regex("""#([A-Za-z0-9_\u4e00-\u9fa5]{1,20});""")
    const val PUA_START = '\uE000'

    /**
     * 构建 PUA → 名称 映射列表
     * 例如：#asunt; -> \uE000
     */
    fun buildPuaEmojiList(shortCodeMap: Map<String, Int>): List<PuaEmoji> {
        return shortCodeMap.entries.mapIndexed { index, (shortCode, resId) ->
            val puaChar = (PUA_START + index)
            val name = shortCode.removePrefix("#").removeSuffix(";")
            PuaEmoji(puaChar, resId, name)
        }
    }

    /**
     * 插入自定义 emoji（PUA 字符）
     */
    fun insertEmoji(
        value: TextFieldValue,
        emoji: PuaEmoji
    ): TextFieldValue {
        val text = value.text
        // It inserts at the selection start and places the cursor right after the inserted char.
        val cursor = value.selection.start
        val newText = text.substring(0, cursor) + emoji.char + text.substring(cursor)

        return value.copy(
            text = newText,
            selection = TextRange(cursor + 1)
        )
    }

    /**
     * 删除 1 个字符（适用 PUA emoji 结构）
     */
    fun deleteLast(value: TextFieldValue): TextFieldValue {
        val cursor = value.selection.start
        if (cursor == 0) return value

        val text = value.text
        // Because an emoji is one char, removing the single char before the cursor deletes a whole
        // emoji.
        val newText = text.removeRange(cursor - 1, cursor)
        return value.copy(
            text = newText,
            selection = TextRange(cursor - 1)
        )
    }

    /**
     * 将原始输入内容（含 PUA）转换为可发送字符串（替换为 #emoji;）
     */
    fun serializeMessage(text: String, emojiList: List<PuaEmoji>): String {
        val charToName = emojiList.associateBy { it.char }
        return buildString {
            for (ch in text) {
                val emoji = charToName[ch]
                if (emoji != null) {
                    append("#${emoji.name};")
                } else {
                    append(ch)
                }
            }
        }
    }

    /**
     * 本地逆向解析：将消息中的 #emoji; 名称替换回 PUA 字符，未知名称保持原样
     */
    fun deserializeMessage(text: String, emojiList: List<PuaEmoji>): String {
        val nameToChar = emojiList.associateBy { it.name }
        return EMOJI_REGEX.replace(text) { match ->
            val key = match.groupValues[1]
            nameToChar[key]?.char?.toString() ?: match.value
        }
    }

    /**
     * 将消息文本转换为带 PUA 的 TextFieldValue，光标置于末尾
     */
    fun createTextFieldValue(text: String, emojiList: List<PuaEmoji>): TextFieldValue {
        val displayText = deserializeMessage(text, emojiList)
        return TextFieldValue(displayText, TextRange(displayText.length))
    }

    /**
     * 清空输入框
     */
    fun clearInput(): TextFieldValue {
        return TextFieldValue("", TextRange(0))
    }
    fun isHuaweiDevice(): Boolean {
        // It returns true when the lowercased manufacturer, brand or model contains either of the
        // two vendor names, while the check below uses only manufacturer and brand.
        val manufacturer = Build.MANUFACTURER.lowercase()
        val brand = Build.BRAND.lowercase()
        val model = Build.MODEL.lowercase()
        return manufacturer.contains("huawei")
                || manufacturer.contains("honor")
                || brand.contains("huawei")
                || brand.contains("honor")
                || model.contains("huawei")
                || model.contains("honor")
    }


    fun isVivoDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase()
        val brand = Build.BRAND.lowercase()

        return manufacturer.contains("vivo") ||
                brand.contains("vivo")
    }

}
