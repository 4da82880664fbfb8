/*
 * Renders one clickable emoji grid cell, and turns text containing emoji shortcodes into an
 * AnnotatedString with inline image placeholders. The parser walks InputUtils.EMOJI_REGEX matches
 * in order. It copies the plain text between matches and swaps each shortcode found in
 * shortCodeMap for an inline content id. The returned string and id-to-content map must be passed
 * together to Text, or the placeholders render empty.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.common.network.entity.EmojisBean
import com.im.yxt.widget.input.InputUtils

/**
 * 表情面板中的一格。
 */
@Composable
internal fun EmojiCellView(item: EmojisBean?, onClick: () -> Unit) {
    Box(modifier = Modifier.size(40.dp).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        // A null item or a zero resId leaves the 40 dp cell blank, but the cell still reacts to
        // clicks.
        if (item != null && item.resId != 0) {
            Image(painter = painterResourceSafe(item.resId), contentDescription = item.title, modifier = Modifier.size(28.dp))
        }
    }
}

/**
 * 把文本中的 #name; 短码换成内联表情图片，返回文本与内联内容表。
 */
fun parseShortcodeToAnnotated(
    text: String,
    shortCodeMap: Map<String, Int>,
    size: TextUnit,
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    val inline = HashMap<String, InlineTextContent>()
    val annotated = buildAnnotatedString {
        var last = 0
        InputUtils.EMOJI_REGEX.findAll(text).forEach { match ->
            val resId = shortCodeMap[match.value] ?: return@forEach
            append(text.substring(last, match.range.first))
            // The id is built from the match's start offset, which makes it unique within one
            // string; a match starting at 5 gives "emoji_5".
            val id = "emoji_${match.range.first}"
            appendInlineContent(id, match.value)
            inline[id] = InlineTextContent(Placeholder(size, size, PlaceholderVerticalAlign.Center)) {
                Image(painter = painterResourceSafe(resId), contentDescription = match.value)
            }
            // range.last is inclusive, so a match spanning 2..4 sets last to 5, the first
            // character after it.
            last = match.range.last + 1
        }
        // Appends the tail after the last replaced match, or the whole text when nothing was
        // replaced.
        append(text.substring(last))
    }
    return annotated to inline
}
