/*
 * Draws a one-time-code entry as a row of separate boxes over a single text field whose own text
 * and caret are not shown. KAuthCodeTextField owns the real BasicTextField. It caps the text at
 * length characters, hides the field's caret, and passes the transformed text and its focus state
 * to CodeText through the decoration box. CodeText lays out length boxes and shows one character
 * per box, masking it if asked. It marks the next empty box with a blinking line drawn by
 * Modifier.cursor. The caller holds the text: edits go out through onValueChange and are drawn
 * only after the new value comes back in.
 */
package com.im.yxt.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * The caller must pass each accepted text back in as value, because the field is rebuilt from it
 * on every recomposition. When boxWith is null the boxes share the row width equally. When
 * cipherMask is not empty, it replaces every entered character in the boxes.
 */
@Composable
fun KAuthCodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    textColor: Color = colorResourceSafe(AppTheme.colors.color_text_skin()),
    length: Int = 6,
    boxHeight: Dp = 64.dp,
    // 间距调整
    boxMargin: Dp = 8.dp,
    // 形状
    boxShape: Shape = RoundedCornerShape(8.dp),
    // 背景颜色
    boxBackgroundColor: Color = colorResourceSafe(AppTheme.colors.color_layer_secondary50_skin()),
    // 边框
    boxBorderStroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Medium
    ),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cursorColor: Color = colorResourceSafe(AppTheme.colors.color_text_primary_skin()),
    cipherMask: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    boxWith: Dp? = null,
    isPassword: Boolean = false
) {
    val cursorBrush = SolidColor(cursorColor)
    //是否获得焦点
    var hasFocus by remember { mutableStateOf(false) }
    // Rebuilt on each recomposition rather than remembered, with the selection collapsed at the
    // end, so the caret always sits after the last character and typing appends; for value "12"
    // the selection is TextRange(2).
    var textFieldValue = TextFieldValue(
       text =  value,
       selection = TextRange(value.length)
    )

    var lastTextValue by remember { mutableStateOf(value) }

    // Mirrors the field's focus so that a click requests focus only when it is not already held;
    // hasFocus above is the flag CodeText uses to decide whether to show the cursor.
    var isFocused by remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current

    val focusRequester = remember { FocusRequester() }
    // A tap anywhere on the row requests focus when the field is not focused, and the two focus
    // callbacks then report the new state to the caller and to the boxes.
    val onClickModifier = modifier
        .focusRequester(focusRequester)
        .clickable {
            if (!isFocused) {
                focusRequester.requestFocus()
            }
        }
        .onFocusEvent {
            // Forwarded on every focus event, not only on changes, so the caller may receive the
            // same value more than once in a row.
            onFocusChange(it.isFocused)
            if (isFocused != it.isFocused) {
                isFocused = it.isFocused
            }
        }.onFocusChanged {
            hasFocus = it.hasFocus
        }
    // The field's own caret brush uses an unspecified colour and the decoration box draws only the
    // boxes, so everything the user sees comes from CodeText.
    BasicTextField(
        value = textFieldValue,
        onValueChange = {
            val newText = if (it.text.length <= length) {
                it.text
            } else {
                // Longer input, such as a paste, is cut to its first length characters: with
                // length 6, "1234567" becomes "123456".
                it.text.substring(0, length)
            }


            if (value != newText) {
                // Only a real change is reported; when all boxes are already filled, an extra
                // keystroke is truncated back to the same text and no callback fires.
                lastTextValue = newText
                onValueChange(newText)
            }
        },
        modifier = onClickModifier,
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(Color.Unspecified),
        decorationBox = { innerTextField ->
            CodeText(
                // The boxes draw the transformed text, so a password transformation masks them.
                value = visualTransformation.filter(AnnotatedString(textFieldValue.text)).text.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(boxHeight),
                textColor = textColor,
                hasFocus = hasFocus,
                length = length,
                boxHeight = boxHeight,
                boxMargin = boxMargin,
                boxShape = boxShape,
                boxBorderStroke = boxBorderStroke,
                boxBackgroundColor = boxBackgroundColor,
                textStyle = textStyle,
                cursorBrush = cursorBrush,
                horizontalArrangement = horizontalArrangement,
                cipherMask = cipherMask,
                boxWidth = boxWith,
                isPassword = isPassword
            )
        }
    )
}

/**
 * Renders the visible boxes from already-transformed text: box i holds character i of value, and
 * boxes past the end of the text stay blank.
 */
@Composable
private fun CodeText(
    value: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    hasFocus: Boolean = false,
    length: Int = 6,
    boxHeight: Dp = 44.dp,
    boxMargin: Dp = 10.dp,
    boxShape: Shape = RectangleShape,
    boxBorderStroke: BorderStroke = BorderStroke(1.dp, Color.Transparent),
    boxBackgroundColor: Color = Color.Gray,
    textStyle: TextStyle = TextStyle.Default,
    cursorBrush: Brush = SolidColor(Color.Unspecified),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    cipherMask: String = "",
    boxWidth: Dp? = null,
    isPassword: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top,
    ) {
        // The repeat index is the box position; it drives the spacing rule, the character picked
        // and whether this box carries the cursor.
        repeat(length) {
            // A zero margin places the boxes side by side with no spacers at all.
            if (boxMargin > 0.dp) {
                if (it != 0) {
                    // Even lengths get even spacing; odd lengths get a full gap only at the middle
                    if (length % 2 == 0) {
                        Spacer(modifier = Modifier.width(boxMargin))
                    } else {
                        // With boxMargin 8.dp and length 5, the gaps before boxes 1 to 4 are 2, 8,
                        // 2 and 2 dp, since (5 - 1) / 2 is 2.
                        if (it == (length - 1) / 2) {
                            Spacer(modifier = Modifier.width(boxMargin))
                        } else {
                            Spacer(modifier = Modifier.width(boxMargin / 4))
                        }
                    }
                }
            }

            // The same shape is used for the background, the clip and the border, so all three
            // follow the same corners.
            Box(
                modifier = Modifier
                    .background(boxBackgroundColor, boxShape)
                    .clip(boxShape)
                    .border(boxBorderStroke, boxShape)
                    .height(boxHeight)
                    .run {
                        // With no fixed width each box gets weight 1f, so the boxes split whatever
                        // row width the spacers leave; weight is available here because the Box
                        // sits inside the Row.
                        if (boxWidth == null) {
                            weight(1f)
                        } else {
                            width(boxWidth)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // A position past the end of the text gives an empty string, which keeps the box
                // blank and leaves the mask and the star unused for it.
                var currentText = value.getOrNull(it)?.toString() ?: ""
                // Holds the caret rectangle at offset 0 of this box's own text, refreshed after
                // each layout, so the blinking line lines up with where the text starts even when
                // the box is empty.
                var cursorRect by remember {
                    mutableStateOf(Rect(0f, 0f, 0f, 0f))
                }
                // cipherMask takes precedence over isPassword, and both replace only characters
                // that exist.
                if (cipherMask.isNotEmpty() && currentText.isNotEmpty()) {
                    currentText = "${cipherMask}"
                } else if (isPassword && currentText.isNotEmpty()) {
                    currentText = "*"
                }
                // The cursor shows only in the box whose index equals the text length, which is
                // the first empty box. Once all length boxes are filled, no index matches and no
                // cursor is drawn. Top padding of 10.dp is added only when the shown text is
                // exactly "*".
                Text(
                    text = currentText,
                    modifier = (if (currentText == "*") Modifier.padding(top = 10.dp) else Modifier)
                        .cursor(cursorBrush, cursorRect, hasFocus && it == value.length),
                    color = textColor,
                    onTextLayout = { textLayoutResult ->
                        cursorRect = textLayoutResult.getCursorRect(0)
                    },
                    style = textStyle
                )
            }
        }
    }
}

/**
 * When enabled, draws a blinking vertical line at cursorRect on top of the content; when disabled,
 * the receiver is returned unchanged.
 */
fun Modifier.cursor(
    cursorBrush: Brush,
    cursorRect: Rect,
    enabled: Boolean,
): Modifier {
    if (enabled) {
        return this.composed {
            // Starts fully visible; the animation below drives the alpha between 1 and 0.
            val cursorAlpha = remember { Animatable(1f) }
            // 如果光标使用默认颜色，请不要为动画绘制光标以避免闪烁。
            if (cursorBrush is SolidColor && cursorBrush.value == Color.Unspecified) return@composed Modifier
            // Keyed on the brush, so the blink restarts only when the brush changes. animateTo
            // with an infinite spec never completes, so this coroutine runs until the cursor
            // leaves composition.
            LaunchedEffect(cursorBrush) {
                cursorAlpha.animateTo(0f, cursorAnimationSpec)
            }
            this.drawWithContent {
                drawContent()
                // Clamped to 0..1 and skipped at 0, so nothing is drawn during the hidden half of
                // each blink.
                val alpha = cursorAlpha.value.coerceIn(0f, 1f)
                if (alpha != 0f) {
                    val strokeWidthPx = DefaultCursorThickness.toPx()
                    val halfStroke = strokeWidthPx / 2
                    // The line is centred half a stroke right of the caret and clamped to stay
                    // inside the text. At 1.dp on a 3x screen the stroke is 3px, so a caret at
                    // left 0 draws at x 1.5, and in a 20px-wide text it draws at most at 18.5.
                    val cursorX = (cursorRect.left + halfStroke)
                        .coerceAtMost(size.width - halfStroke)
                    drawLine(
                        brush = cursorBrush,
                        start = Offset(cursorX, cursorRect.top),
                        end = Offset(cursorX, cursorRect.bottom),
                        strokeWidth = strokeWidthPx,
                        alpha = alpha,
                    )

                }
            }
        }
    }
    return this
}

private val DefaultCursorThickness = 1.dp
/**
 * A new spec is built on each read. One cycle lasts 1000 ms: fully visible through 499 ms, then
 * hidden from 500 ms, so the cursor switches rather than fades before the cycle repeats.
 */
private val cursorAnimationSpec: AnimationSpec<Float>
    get() = infiniteRepeatable(
        animation = keyframes {
            durationMillis = 1000
            1f at 0
            1f at 499
            0f at 500
            0f at 999
        }
    )

/**
 * Shows six filled boxes of fixed 40.dp width. PasswordVisualTransformation turns each digit into
 * its bullet before CodeText sees it, so the star padding never applies, and with every box filled
 * no cursor appears.
 */
@Composable
@Preview(showBackground = true)
fun AuthCodeTextFieldPreview() {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val pass = PasswordVisualTransformation()
        KAuthCodeTextField(
            value = "123456",
            onValueChange = {},
            boxHeight = 44.dp,
            visualTransformation = pass,
            boxWith = 40.dp
        )
    }
}
