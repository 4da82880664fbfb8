/*
 * Builds a chat message input that draws private-use emoji characters as images. On Huawei devices
 * it hands off to a separate single-line field; elsewhere it uses the multi-line BasicTextField
 * defined here. The caller owns the text through value and onValueChange. When the text holds any
 * emoji, the field's own glyphs are painted transparent and a Text overlay shows the same
 * characters, with each emoji swapped for an inline image. A typed newline or the keyboard Send
 * action triggers onSend instead of editing the text.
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
import com.im.yxt.common.extensions.Color as skinColor
import com.im.yxt.compose.AppTheme

/**
 * Picks the implementation by device type. Each branch passes its own fixed singleLine and
 * maxLines values (true and 1 on Huawei, false and 5 elsewhere), so whatever the caller passes for
 * those two parameters does not reach either field.
 */
@Composable
fun MessageInput(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSend: () -> Unit,
    emojiList: List<PuaEmoji>,
    placeholder: String = "",
    bgColor: Color = skinColor(AppTheme.colors.color_layer_skin()),
    textColor: Color = skinColor(AppTheme.colors.color_text_skin()),
    cursorColor: Color = skinColor(AppTheme.colors.color_text_primary_skin()),
    placeholderColor: Color = skinColor(AppTheme.colors.color_text_weak_skin()),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else 5,
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    // 华为设备使用单行输入框，其余设备使用多行输入框
    if (InputUtils.isHuaweiDevice()) {
        // This call receives every other argument unchanged from MessageInput.
        MessageInputTextFieldHW(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            onSend = onSend,
            emojiList = emojiList,
            placeholder = placeholder,
            bgColor = bgColor,
            textColor = textColor,
            cursorColor = cursorColor,
            placeholderColor = placeholderColor,
            singleLine = true,
            maxLines = 1,
            onFocusChanged = onFocusChanged
        )
    } else {
        MessageInputTextField(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            onSend = onSend,
            emojiList = emojiList,
            placeholder = placeholder,
            bgColor = bgColor,
            textColor = textColor,
            cursorColor = cursorColor,
            placeholderColor = placeholderColor,
            singleLine =false,
            maxLines = 5,
            onFocusChanged = onFocusChanged
        )
    }

}



/**
 * - 使用 InlineTextContent 渲染 PUA 表情对应的图片
 * - onFocusChanged 用于监听焦点变化
 */
@Composable
fun MessageInputTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSend: () -> Unit,
    emojiList: List<PuaEmoji>,
    placeholder: String = "",
    bgColor: Color = skinColor(AppTheme.colors.color_layer_skin()),
    textColor: Color = skinColor(AppTheme.colors.color_text_skin()),
    cursorColor: Color = skinColor(AppTheme.colors.color_text_primary_skin()),
    placeholderColor: Color = skinColor(AppTheme.colors.color_text_weak_skin()),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else 5,
    // 焦点变化回调
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    // 缓存 (PUA字符 -> PuaEmoji) 的映射，避免重复计算
    // PuaEmoji 用来获取 resId 和 name
    val emojiMap = remember(emojiList) {
        // If two entries in emojiList share the same char, associateBy keeps the last one, so that
        // entry's image and name are the ones used.
        emojiList.associateBy { it.char }
    }

    // 缓存用于 contains 检查的 Set，提升性能
    val emojiChars = remember(emojiList) {
        // This set is rebuilt only when emojiList changes. It is used for membership checks, both
        // here and in the visual transformation.
        emojiList.map { it.char }.toSet()
    }


    /// 【核心】是否文本中包含表情
    // 这个标志位也用于控制 BasicTextField 的文本颜色
    // 如果包含表情，文本颜色应该透明，由 InlineTextContent 绘制的 Text 来显示
    val containsEmoji = remember(value.text, emojiChars) {
        // This is recomputed whenever the text changes. any stops at the first emoji character it
        // finds, and empty text gives false.
        value.text.any { it in emojiChars }
    }

    // 表情替换设置
    val transformation = remember(emojiChars) {
        // The transformation is recreated only when the emoji character set changes, not on each
        // keystroke.
        PuaEmojiVisualTransformation(emojiChars)
    }


    // 将 PUA 字符替换为 InlineTextContent 的 ID
    // 构造一个字符串，包含文本和 InlineTextContent 的占位符 ID
    val displayText = remember(value.text, emojiMap) {
        // Each emoji character becomes exactly one placeholder character and every other character
        // is copied as-is, so the overlay keeps the same length and order as value.text. For "a",
        // an emoji, "b", the result is "a", an inline slot with id "emoji_1", then "b".
        buildAnnotatedString {
            value.text.forEachIndexed { index, char ->
                if (emojiMap.containsKey(char)) {
                    // 对于 PUA emoji 字符，使用一个唯一的 ID 来标记
                    // InlineTextContent 会查找这个 ID
                    appendInlineContent("emoji_$index", "\uFFFC") // 使用 Unicode Object Replacement Character 作为占位符
                } else {
                    // 对于普通字符，直接添加
                    append(char)
                }
            }
        }
    }


    // 动态生成 InlineTextContent 的 Map
    // Key 是 displayText 中使用的占位符 ID ("emoji_$index")
    // Value 是 InlineTextContent 对象，描述占位符的行为和渲染 Composable
    val dynamicInlineContent = remember(value.text, emojiMap) {
        // The ids here must be built by the same rule as in displayText, or the overlay cannot
        // find their images. Using the index keeps repeated emoji distinct: the same emoji at
        // positions 1 and 3 gets the entries "emoji_1" and "emoji_3".
        buildMap { // buildMap 方便构建 Map
            value.text.forEachIndexed { index, char ->
                emojiMap[char]?.let { emoji -> // 如果当前字符是 PUA emoji
                    // 用索引作为 ID 的一部分，确保不同位置的 emoji ID 不同
                    // displayText 里的占位符也用了同样的 ID 规则，所以可以匹配
                    val inlineContentId = "emoji_$index"
                    // The image size is fixed and does not follow the font. The placeholder is
                    // 1em, which at the 14sp style used below is 14sp, so a 16dp image does not
                    // exactly match its slot.
                    val finalSizeDp = 16.dp // 图片最终显示的尺寸

                    put(inlineContentId, InlineTextContent(
                        placeholder = Placeholder(
                            width = 1.em, // 占位符宽度基于当前字号
                            height = 1.em,// 占位符高度也基于当前字号，保证占位准确
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center // 垂直对齐方式
                        ),
                        children = {
                            // 实际显示的图片，放在占位符内部
                            Image(
                                painter = painterResource(id = emoji.resId),
                                contentDescription = emoji.name,
                                modifier = Modifier.size(finalSizeDp) // 将图片调整到固定尺寸
                            )
                        }
                    ))
                }
            }
        }
    }


    // The text field still handles all input, the cursor and the IME. When emoji are present, only
    // the overlay in decorationBox makes the text visible.
    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            // 输入换行视为发送，换行本身不写入输入框
            if (newValue.text.contains('\n')) {
                // Any change that contains a newline, whether typed or pasted, is dropped, so the
                // field keeps its previous value. It sends only if text other than the newlines is
                // left: "hi\n" sends, while "\n" or " \n" does nothing.
                if (!newValue.text.replace("\n", "").isBlank()) {
                    onSend()
                }
            } else {
                // Only edits without a newline reach the caller's state.
                onValueChange(newValue)
            }
        },
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(bgColor)
            .heightIn(min = 40.dp)
            .onFocusChanged { focusState ->
                onFocusChanged?.invoke(focusState.isFocused)
            },
        textStyle = TextStyle(
            color = if (containsEmoji) Color.Transparent else textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send
        ),
        keyboardActions = KeyboardActions(
            onSend = {
                if (value.text.isNotEmpty()) {
                    // This checks the current value, not a pending edit. Empty text does nothing
                    // at all, and whitespace-only text shows a toast instead of sending.
                    if (value.text.isNotBlank()) {
                        onSend()
                    } else {
                        Toaster.show("不能发送空白消息")
                    }
                }
            }
        ),
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = transformation,
        cursorBrush = SolidColor(cursorColor),
        // 带 placeholder 的自定义装饰
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Box draws its children in order: the placeholder, then the emoji overlay, then
                // the real field on top. All three are aligned to the start, so the overlay text
                // sits over the field's transparent glyphs.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The hint appears only while the text is empty, and it is cut to one line
                    // with an ellipsis.
                    if (value.text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = placeholderColor,
                            fontSize = 14.sp,// 与输入框字号保持一致
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // -------- 表情展示 -------
                    if (containsEmoji && value.text.isNotEmpty()) {
                        // The overlay uses the same size, weight and line limit as the field's
                        // text style so its characters line up with the hidden ones. It is shown
                        // only when the text contains at least one emoji.
                        Text(
                            text = displayText,
                            style = TextStyle(
                                color = textColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W500
                            ),
                            inlineContent = dynamicInlineContent, // 使用动态生成的 Map
                            maxLines = maxLines, // 限制行数，与 BasicTextField 一致
                        )
                    }

                    // This is drawn last. When emoji are present its glyphs are transparent, so
                    // the overlay text shows through while the cursor, drawn with cursorBrush,
                    // stays visible.
                    innerTextField() // BasicTextField 本身会绘制文本（如果可见）
                }
            }
        }
    )
}
