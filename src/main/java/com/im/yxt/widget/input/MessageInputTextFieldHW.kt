/*
 * Renders a rounded chat input that shows custom emoji characters as inline images. Characters
 * from emojiList are mapped by their char, and when the current text contains any of them, the
 * real BasicTextField text is painted transparent while an overlaid Text draws the same string
 * with each emoji character swapped for an inline image keyed by its index. The caller owns the
 * text through value and onValueChange. The IME Send action calls onSend only for text that is
 * neither empty nor all whitespace.
 */
package com.im.yxt.widget.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

@Composable
fun MessageInputTextFieldHW(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSend: () -> Unit,
    emojiList: List<PuaEmoji>,
    placeholder: String = "",
    bgColor: Color = colorResourceSafe(
        AppTheme.colors.color_layer_skin()
    ),
    textColor: Color = colorResourceSafe(AppTheme.colors.color_text_skin()),
    cursorColor: Color = colorResourceSafe(AppTheme.colors.color_text_primary_skin()),
    placeholderColor: Color = colorResourceSafe(AppTheme.colors.color_text_weak_skin()),
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else 5,
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    // Map for quick emoji lookup
    val emojiMap = remember(emojiList) { emojiList.associateBy { it.char } }
    // This set is rebuilt only when emojiList changes, and it feeds both the hasEmoji check and
    // the visual transformation.
    val puaChars = remember(emojiList) { emojiList.map { it.char }.toSet() }
    // This scans every character of the text. For example, "hi" followed by one listed character
    // gives true, which switches rendering to the overlay path.
    val hasEmoji = remember(value.text, puaChars) { value.text.any { it in puaChars } }
    val visualTransformation = remember(puaChars) {
        PuaEmojiVisualTransformation(puaChars)
    }
    // Build display annotated string with inline content
    val displayText = remember(value.text, emojiMap) {
        buildAnnotatedString {
            // idx counts positions in value.text the same way forEachIndexed does below, so the
            // keys match. For text "a" plus an emoji at position 1, both blocks produce "emoji_1".
            var idx = 0
            value.text.forEach { char ->
                if (emojiMap.containsKey(char)) {
                    // Each emoji character becomes exactly one inline slot, so the overlay has one
                    // displayed item per source character.
                    appendInlineContent("emoji_$idx", "\uFFFC")
                } else {
                    append(char)
                }
                idx++
            }
        }
    }
    // This uses the same remember keys and the same index scheme as displayText, so the two stay
    // in step. A slot whose key is missing from this map would draw nothing.
    val inlineContent = remember(value.text, emojiMap) {
        val map = mutableMapOf<String, InlineTextContent>()
        value.text.forEachIndexed { index, char ->
            emojiMap[char]?.let { emoji ->
                map["emoji_$index"] = InlineTextContent(
                    Placeholder(1.em, 1.em, PlaceholderVerticalAlign.Center)
                ) {
                    // The placeholder reserves a 1em square in the text layout, and the image
                    // itself is drawn at a fixed 16dp inside it.
                    Image(
                        painter = painterResource(emoji.resId),
                        contentDescription = emoji.name,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
        map
    }
    // Text state is hoisted: this composable keeps no copy and only forwards edits through
    // onValueChange.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = true,
        readOnly = false,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send
        ),
        keyboardActions = KeyboardActions(
            onSend = {
                val text = value.text
                if (text.isNotEmpty()) {
                    // This check only runs on non-empty text. "   " is all whitespace, so it shows
                    // a toast and onSend is not called. Empty text does nothing at all.
                    val isBlank = text.all { it.isWhitespace() }
                    if (isBlank) {
                        Toaster.show("不能发送空白消息")
                    } else {
                        onSend()
                    }
                }
            }
        ),
        textStyle = TextStyle(
            // When emoji exist, make actual text transparent so only the inline emoji
            // characters (in displayText) are visible — no duplicate rendering
            color = if (hasEmoji) Color.Transparent else textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500
        ),
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(bgColor)
            .heightIn(min = 40.dp)
            .onFocusChanged { state -> onFocusChanged?.invoke(state.isFocused) },
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this box the remaining row width. The placeholder, the overlay
                // and the inner field are stacked inside it, aligned to the start.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Placeholder
                    if (value.text.isEmpty()) {
                        // This appears only while the text is empty, so it never overlaps the
                        // overlay, which requires non-empty text.
                        Text(
                            text = placeholder,
                            color = placeholderColor,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Display text with emoji replaced by inline images
                    if (hasEmoji && value.text.isNotEmpty()) {
                        // This is composed before innerTextField, so it sits underneath it. The
                        // field's glyphs are transparent here, but the cursor and selection still
                        // come from innerTextField.
                        Text(
                            text = displayText,
                            style = TextStyle(
                                color = textColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W500
                            ),
                            inlineContent = inlineContent,
                            maxLines = maxLines
                        )
                    }
                    // BasicTextField expects the decoration box to call innerTextField once. It
                    // supplies the editable text, cursor and input handling. Calling it last
                    // places it above the placeholder and the overlay.
                    innerTextField()
                }
            }
        }
    )
}
