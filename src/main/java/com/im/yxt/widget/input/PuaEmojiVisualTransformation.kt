/*
 * Masks each private-use emoji char with a one-char placeholder before display. The replacement is
 * char for char, so the shown text has the same length as the original. That is why the identity
 * offset mapping keeps cursor and selection positions valid.
 */
package com.im.yxt.widget.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * 将 PUA emoji 显示为占位字符 █，
 * 每个字符一一替换，offset 保持不变。
 */
class PuaEmojiVisualTransformation(
    private val puaCharSet: Set<Char>
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val transformed = buildString {
            for (char in text.text) {
                if (puaCharSet.contains(char)) {
                    append('█') // 正常字符，不会显示成 emoji
                } else {
                    append(char)
                }
            }
        }

        return TransformedText(
            text = AnnotatedString(transformed),
            offsetMapping = OffsetMapping.Identity
        )
    }
}
