/*
 * Inserts the picked emoji into the input text when its title names a known PuaEmoji; a title with
 * no match in emojiNameMap leaves the text unchanged.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.ui.text.input.TextFieldValue
import com.im.yxt.common.network.entity.EmojisBean
import com.im.yxt.widget.input.InputUtils
import com.im.yxt.widget.input.PuaEmoji

internal class EmojiInsertAction(
    private val emojiNameMap: Map<String, PuaEmoji>,
    private val onLocalInputWordsChange: (TextFieldValue) -> Unit,
    private val localInputWords: TextFieldValue,
) : (EmojisBean) -> Unit {
    override fun invoke(emoji: EmojisBean) {
        // Strips at most one leading # and one trailing ; so a title "#smile;" becomes key
        // "smile"; a title without them is looked up as is.
        val key = emoji.title.removePrefix("#").removeSuffix(";")
        val puaEmoji: PuaEmoji? = emojiNameMap[key]
        if (puaEmoji != null) {
            // Builds the new value from the TextFieldValue given at construction and hands it to
            // the change callback.
            onLocalInputWordsChange(InputUtils.insertEmoji(localInputWords, puaEmoji))
        }
    }
}
