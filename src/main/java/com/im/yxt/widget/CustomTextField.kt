/*
 * A Compose text input built on BasicTextField that links its focus to the soft keyboard and,
 * while empty, shows a one-line placeholder whose font shrinks until it fits. CustomTextField
 * tracks focus through onFocusChanged, clears focus once the keyboard closes after having opened,
 * and requests focus on tap or when the caller sets autoRequestFocus. Its default decoration lays
 * out the leading icon, the text area and the trailing icon in a row. The placeholder's width is
 * the text area's width minus an end reserve, and AdaptivePlaceholderText measures the text off
 * the main thread to pick the size. A preview hosts a stateful instance with a border that appears
 * on focus.
 */
package com.im.yxt.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Font
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.utils.Keyboard
import com.im.yxt.common.utils.keyboardAsState
import com.im.yxt.compose.AppTheme
import com.calnovo.resource.R
import com.calnovo.site_config.BwConfig
import com.calnovo.site_config.SiteManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * autoRequestFocus is a one-shot trigger that the field resets to false itself. decorationBoxFun
 * replaces the whole default layout, so icons and placeholder are dropped when it is set.
 * tailAlwaysShow widens the placeholder's end reserve from 8dp to 40dp.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    placeholderText: String = "Placeholder",
    placeholderFontSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    placeholderFontColor: Color = MaterialTheme.colorScheme.onSurface,
    fontSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    fontColor: Color = MaterialTheme.colorScheme.onSurface,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    brushColorId: Int = AppTheme.colors.color_layer_primary200_skin(),
    onFocusStateChange: ((Boolean) -> Unit)? = null,//焦点变化监听
    tailAlwaysShow: Boolean = false,
    autoRequestFocus: MutableState<Boolean> = remember { mutableStateOf(false) },
    decorationBoxFun: (@Composable (innerTextField: @Composable () -> Unit) -> Unit)? = null,
) {
    var isFocused by remember { mutableStateOf(false) }
    // Becomes true once the keyboard is seen open after this field last gained focus. It keeps
    // focus gained before the keyboard has appeared from being cleared at once.
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val textFieldFocus = remember { FocusRequester() }
    val keyboard by keyboardAsState()

    // This runs on each recomposition that reads the keyboard state. The flag is reset only when
    // this field gains focus, so focus is cleared only after the keyboard has opened and then
    // closed.
    if (keyboard == Keyboard.Opened) {
        keyboardAppearedSinceLastFocused = true
    } else if (keyboardAppearedSinceLastFocused) {
        // keyboard was closed after being shown: drop focus
        focusManager.clearFocus()
    }
    // Keyed on the trigger's value: setting it true requests focus and then flips it back to false
    // so the next true relaunches the effect. The relaunch caused by the reset does nothing.
    LaunchedEffect(autoRequestFocus.value) {
        if (autoRequestFocus.value) {
            textFieldFocus.requestFocus()
            autoRequestFocus.value = false
        }
    }

    // The caller's modifier comes first, so its size, background and padding wrap the focus and
    // click handling added here.
    val textFieldModifier = modifier.focusRequester(textFieldFocus).clickable {
        if (!isFocused) { // not focused yet
            textFieldFocus.requestFocus()
        }
    }.onFocusChanged { focusState ->
        if (isFocused != focusState.isFocused) {
            // focus state changed
            isFocused = focusState.isFocused
            // Gaining focus starts a new keyboard cycle, so a closed keyboard from before cannot
            // drop the new focus.
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
        // Called on every focus event, including ones where the state did not change.
        onFocusStateChange?.invoke(focusState.isFocused)
    }

    // brushColorId is resolved to a colour that is used only for the cursor.
    val brush = SolidColor(colorResourceSafe(brushColorId))
    val textStyle =
        TextStyle(fontColor, fontSize, fontWeight, fontFamily = fontFamily, textAlign = textAlign)//文字样式
    BasicTextField(value = value,
        onValueChange = onValueChange,
        modifier = textFieldModifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        cursorBrush = brush,
        decorationBox = { innerTextField ->
            if (decorationBoxFun == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    leadingIcon?.invoke()
                    // weight(1f) gives the text area all width left between the icons, and the Box
                    // stacks the placeholder under the input so both start at the same place.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                        // The placeholder is shown only while the value is empty, whether or not
                        // the field has focus.
                        if (value.isEmpty()) {
                            BoxWithConstraints {
                                val density = LocalDensity.current
                                // The reserve in pixels matches the end padding given to the
                                // placeholder below, so the measured width equals the drawn space.
                                // Example: maxWidth 200dp at density 2 gives 400px, and without
                                // tailAlwaysShow the reserve is 16px, leaving 384px.
                                val paddingPx =
                                    density.run { if (tailAlwaysShow) 40.dp.roundToPx() else 8.dp.roundToPx() }
                                val maxWidthPx = density.run { maxWidth.roundToPx() }
                                // Clamped at zero, and zero makes AdaptivePlaceholderText keep its
                                // initial size.
                                val availableWidth = (maxWidthPx - paddingPx).coerceAtLeast(0)
                                AdaptivePlaceholderText(
                                    text = placeholderText,
                                    modifier = Modifier
                                        .padding(end = if (tailAlwaysShow) 40.dp else 8.dp)
                                        .wrapContentSize(),
                                    initialFontSize = placeholderFontSize,
                                    fontColor = placeholderFontColor,
                                    textAlign = textAlign,
                                    availableWidth = availableWidth
                                )
                            }
                        }
                        // 确保占位文本和输入框在同一个 Box 内，占位文本不影响输入框的对齐
                        innerTextField()
                    }
                    trailingIcon?.invoke()
                }
            } else {
                // The custom decoration gets only the inner field, so it must draw any icons or
                // placeholder itself.
                decorationBoxFun { innerTextField() }
            }
        })
}

/**
 * Draws one line of text at the largest size, in 0.5sp steps from initialFontSize down to 6sp,
 * whose natural width fits availableWidth.
 */
@Composable
private fun AdaptivePlaceholderText(
    text: String,
    modifier: Modifier = Modifier,
    initialFontSize: TextUnit,
    fontColor: Color,
    textAlign: TextAlign,
    availableWidth: Int,
) {
    val measurer = rememberTextMeasurer()
    // Keyed on the same inputs as the effect, so any change first shows the text at its initial
    // size and then at the re-measured size.
    var adaptedFontSize by remember(text, initialFontSize, availableWidth) {
        mutableStateOf(initialFontSize)
    }

    LaunchedEffect(text, initialFontSize, availableWidth) {
        // Empty text or no width leaves the initial size in place.
        if (text.isEmpty() || availableWidth <= 0) {
            return@LaunchedEffect
        }
        // Measuring on Dispatchers.Default keeps the loop off the main thread, and the result is
        // written back on Dispatchers.Main.
        withContext(Dispatchers.Default) {
            var currentFontSize = initialFontSize
            val minFontSize = 6.sp
            val fontSizeStep = 0.5.sp

            // Unbounded width gives the text's natural one-line width. Example: at 14sp the text
            // is 420px against 384px, so 13.5sp, 13sp and so on are tried until one fits. At 6sp
            // the loop breaks even if the text is still too wide.
            while (currentFontSize >= minFontSize) {
                val textWidth = measurer.measure(
                    text = text,
                    style = TextStyle(fontSize = currentFontSize, textAlign = textAlign),
                    constraints = Constraints(maxWidth = Int.MAX_VALUE)
                ).size.width
                // stop once the text fits or the smallest size is reached
                if (textWidth <= availableWidth || currentFontSize <= minFontSize) {
                    break
                }
                // coerceAtLeast stops the step from going below 6sp, and the unit type of the
                // current size is kept.
                currentFontSize =
                    TextUnit((currentFontSize.value - fontSizeStep.value).coerceAtLeast(minFontSize.value), currentFontSize.type)
            }

            withContext(Dispatchers.Main) {
                adaptedFontSize = currentFontSize
            }
        }
    }

    // maxLines = 1 means text still too wide at 6sp is cut off rather than wrapped.
    Text(
        text = text,
        modifier = modifier,
        maxLines = 1,
        style = TextStyle(
            color = fontColor,
            fontSize = adaptedFontSize,
            textAlign = textAlign
        )
    )
}

/**
 * Shows the field in a centred box with a numeric keyboard and a focus border.
 */
@Preview
@Composable
fun CustomTextFieldPreview() {

    // The text is hoisted here, and the field shows it through value and updates it through
    // onValueChange.
    var inputAmount by remember { mutableStateOf("") }

// 用于跟踪输入框的焦点状态
    var isFocused by remember { mutableStateOf(false) }

    // Assigns a new global site config with appType set, on each composition, before the themed
    // colours below are read.
    SiteManager.bwConfig = BwConfig().apply {
        appType = "y8"
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        CustomTextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResourceSafe(AppTheme.colors.color_layer_primary10_skin()),
                    shape = RoundedCornerShape(12.dp)
                )
                // 添加边框，聚焦时显示，无焦点时透明
                .border(
                    width = 1.dp,
                    color = if (isFocused) {
                        // The border colour follows isFocused, which only the onFocusStateChange
                        // callback updates.
                        com.im.yxt.common.extensions.Color(AppTheme.colors.color_text_primary_skin())
                    } else {
                        Color.Transparent
                    },
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 12.dp),
            value = inputAmount,
            onValueChange = { inputAmount = it },
            placeholderText = "请输入内容",
            placeholderFontSize = 14.sp,
            placeholderFontColor = com.im.yxt.common.extensions.Color(AppTheme.colors.color_icon_weak_skin()),
            fontSize = 16.sp,
            fontColor = com.im.yxt.common.extensions.Color(AppTheme.colors.color_text_skin()),
            fontFamily = FontFamily(Font(R.font.akrobat_bold)),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            // 焦点状态变化监听
            onFocusStateChange = { focused ->
                isFocused = focused
            },
        )
    }
}
