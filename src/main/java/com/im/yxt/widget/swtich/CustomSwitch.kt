/*
 * Draws toggle switches in Compose. Each one is stateless: the caller owns `checked` and gets the
 * requested new value through `onCheckedChange`. `CustomSwitch` and the first `CustomSwitch2` draw
 * a rounded track with a thumb. The thumb slides between the start and end edges through the
 * shared helper `animateAlignmentAsState`. The second `CustomSwitch2` swaps between two themed
 * images instead. The preview functions render fixed on and off states with hard-coded colors.
 */
package com.im.yxt.widget.swtich

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme
import com.calnovo.site_config.SiteManager

/**
 * Track switch whose thumb slides to the end when checked. `isTurnOnInLeft` swaps only the track
 * colors, not the thumb position or the thumb colors. `thumbSize` must not exceed `height`,
 * because the inner padding would become negative and Compose padding rejects negative values.
 */
@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    width: Dp = 42.dp,
    height: Dp = 22.dp,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    checkedTrackColor: Color = colorResourceSafe(AppTheme.colors.color_layer_primary_skin()),
    uncheckedTrackColor: Color = colorResourceSafe(AppTheme.colors.color_layer_toggle_skin()),
    checkedThumbColor: Color = colorResourceSafe(AppTheme.colors.color_text_inverse_skin()),
    unCheckedThumbColor: Color = colorResourceSafe(AppTheme.colors.color_layer_toggle_selected_skin()),
    thumbContent: (@Composable () -> Unit)? = null,
    cornerSize: Dp = 12.dp,
    thumbSize: Dp = 20.dp,
    isTurnOnInLeft: Boolean = true
) {
    // The interaction source is remembered across recompositions so the clickable keeps one
    // source. With `indication = null` no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }


    // A bias of -1 places the thumb at the start edge and 1 at the end edge. The value animates
    // between them instead of jumping.
    val alignment by animateAlignmentAsState(if (checked) 1f else -1f)

    // The caller's modifier comes first, so size, clip and background apply on top of it.
    val mergedModifier = modifier
        .width(width)
        .height(height)
        .clip(RoundedCornerShape(cornerSize))
        .background(
            // isTurnOnInLeft 为 false 时轨道颜色反转
            if ((checked && !isTurnOnInLeft) || (!checked && isTurnOnInLeft)) uncheckedTrackColor
            else checkedTrackColor
        )
        .padding((height - thumbSize) / 2)

    // A click only reports `!checked`. The visual state changes once the caller passes the new
    // value back. A null callback makes clicks do nothing.
    Box(
        modifier = mergedModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onCheckedChange?.invoke(!checked)
            }
        ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = alignment,
        ) {
            // When `thumbContent` is given it replaces the default thumb, so both thumb colors go
            // unused. `RoundedCornerShape(100)` is 100 percent, which makes the default thumb a
            // circle.
            thumbContent?.invoke() ?: Box(
                modifier = Modifier
                    .size(thumbSize)
                    .clip(RoundedCornerShape(100))
                    .background(
                        if (checked)
                            checkedThumbColor
                        else unCheckedThumbColor
                    )
            )
        }
    }

}

/**
 * Same layout as `CustomSwitch`, but there is no outer modifier parameter and the track colors are
 * never swapped. With the 40 by 24dp defaults, the padding is 2dp and the thumb travels 16dp.
 */
@Composable
fun CustomSwitch2(
    isY7: Boolean = SiteManager.isY7Platform(),
    isFromSetting: Boolean = false,
    onImgId: @Composable (() -> Int)? = null,
    offImgId: @Composable (() -> Int)? = null,
    width: Dp = 40.dp,
    height: Dp = 24.dp,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    checkedTrackColor: Color = colorResourceSafe(AppTheme.colors.color_layer_primary_skin()),
    uncheckedTrackColor: Color = colorResourceSafe(AppTheme.colors.color_layer_toggle_skin()),
    checkedThumbColor: Color = colorResourceSafe(AppTheme.colors.color_text_inverse_skin()),
    unCheckedThumbColor: Color = colorResourceSafe(AppTheme.colors.color_layer_toggle_selected_skin()),
    thumbContent: (@Composable () -> Unit)? = null,
    cornerSize: Dp = 12.dp,
    thumbSize: Dp = 20.dp,
) {
    val interactionSource = remember { MutableInteractionSource() }


    val alignment by animateAlignmentAsState(if (checked) 1f else -1f)

    val mergedModifier = Modifier
        .width(width)
        .height(height)
        .clip(RoundedCornerShape(cornerSize))
        .background(
            if (checked) checkedTrackColor
            else uncheckedTrackColor
        )
        .padding((height - thumbSize) / 2)

    Box(
        modifier = mergedModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onCheckedChange?.invoke(!checked)
            }
        ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = alignment,
        ) {
            thumbContent?.invoke() ?: Box(
                modifier = Modifier
                    .size(thumbSize)
                    .clip(RoundedCornerShape(100))
                    .background(
                        if (checked)
                            checkedThumbColor
                        else unCheckedThumbColor
                    )
            )
        }
    }

}

/**
 * Image-based switch. It picks the on or off drawable from `checked` and shows it at `width` by
 * `height`, with no animation.
 */
@Composable
fun CustomSwitch2(
    onImgId: @Composable (() -> Int)? = null,
    offImgId: @Composable (() -> Int)? = null,
    width: Dp = 40.dp,
    height: Dp = 24.dp,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The Box has no size of its own, so its clickable area follows the image's size.
    Box(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onCheckedChange?.invoke(!checked)
            }
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = run {
                // A custom image id wins when its lambda is provided. Otherwise the themed small
                // on or off mipmap is used.
                painterResourceSafe(
                    if (checked)
                        onImgId?.invoke() ?: AppTheme.mipmap.transfer_switch_small_on_skin()
                    else
                        offImgId?.invoke() ?: AppTheme.mipmap.transfer_switch_small_off_skin()
                )
            },
            contentDescription = null,
            modifier = Modifier.size(width, height)
        )
    }

}


/**
 * Turns the animated horizontal bias into a `BiasAlignment`. The vertical bias is fixed at 0, so
 * the thumb stays centered vertically while it moves sideways.
 */
@Composable
private fun animateAlignmentAsState(
    targetBiasValue: Float,
): State<BiasAlignment> {
    val bias by animateFloatAsState(targetBiasValue, label = "")
    return derivedStateOf { BiasAlignment(bias, 0f) }
}

/**
 * Renders an unchecked switch with plain colors and no click handler, so tapping it does nothing.
 */
@Composable
fun CustomSwitchPreview(modifier: Modifier = Modifier) {
    CustomSwitch(
        checked = false, onCheckedChange = null,
        checkedTrackColor = Color.Gray,
        uncheckedTrackColor = Color.Blue,
        checkedThumbColor = Color.White,
    )
}

/**
 * Checked counterpart of the unchecked preview, with a red track and a yellow thumb.
 */
@Composable
fun CustomSwitchOnPreview(modifier: Modifier = Modifier) {
    CustomSwitch(
        checked = true, onCheckedChange = null,
        checkedTrackColor = Color.Red,
        uncheckedTrackColor = Color.Blue,
        checkedThumbColor = Color.Yellow,
    )
}

/**
 * Unchecked switch that uses the same colors as the checked preview, so the two states can be
 * compared.
 */
@Composable
fun CustomSwitchOnY7Preview(modifier: Modifier = Modifier) {
    CustomSwitch(
        checked = false, onCheckedChange = null,
        checkedTrackColor = Color.Red,
        uncheckedTrackColor = Color.Blue,
        checkedThumbColor = Color.Yellow,
    )
}
