package com.im.yxt.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

import kotlinx.coroutines.channels.Channel

class StatusPageConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val fraction: Float,
    private val imageRes: Int,
    private val msg: String?,
    private val isButtonStyle: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing this state marks the content as recomposed; the measure policy reads it, so
        // every recomposition also schedules a new measure pass.
        contentTracker.value = Unit
        // Only the first composition moves the source off Unknown; later passes leave an already
        // set value alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and guidelines from the previous composition, so createRefs below starts
        // from a fresh set each time.
        scope.reset()
        with(scope) {
            val (imageRef, textRef, buttonRef) = createRefs()

            // Horizontal guideline at a share of the parent height, e.g. 0.3 puts it 30% of the
            // way down.
            val topground = createGuidelineFromTop(fraction)
            // A resource id of 0 skips the image entirely.
            if (imageRes != 0) {
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = msg,
                    modifier = Modifier
                        .constrainAs(imageRef) {
                            top.linkTo(topground)
                            linkTo(parent.start, parent.end)
                        }
                        .size(width = 180.dp, height = 180.dp)
                )
            }
            // A button needs both the button style and non-empty text; with empty or null text
            // neither the button nor the plain text is shown.
            if (isButtonStyle && !msg.isNullOrEmpty()) {
                Button(
                    onClick = { onClick() },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .widthIn(min = 140.dp)
                        .constrainAs(buttonRef) {
                            top.linkTo(imageRef.bottom)
                            linkTo(parent.start, parent.end)
                        },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonColors(
                        containerColor = colorResourceSafe(AppTheme.colors.common_gradient_01_skin()),
                        contentColor = colorResourceSafe(AppTheme.colors.common_gradient_01_skin()),
                        disabledContainerColor = colorResourceSafe(AppTheme.colors.common_gradient_01_alpha_50()),
                        disabledContentColor = colorResourceSafe(AppTheme.colors.common_gradient_01_alpha_50()),
                    ),
                    contentPadding = PaddingValues(horizontal = 10.dp)
                ) {
                    Text(
                        text = msg,
                        fontSize = 14.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Normal
                    )
                }
            } else if (!msg.isNullOrEmpty()) {
                Text(
                    text = msg,
                    fontSize = 14.sp,
                    color = Color(AppTheme.colors.color_text_disabled_skin()),
                    modifier = Modifier
                        .constrainAs(textRef) {
                            top.linkTo(imageRef.bottom)
                            linkTo(parent.start, parent.end)
                        },
                )
            }

            // Resets the scope for every pending update queued on the channel.
            SideEffect {
                // tryReceive never suspends and fails once the channel is empty, so this drains
                // every queued signal inside one SideEffect.
                do {
                    val result = channel.tryReceive()
                    if (result.isSuccess) {
                        scope.reset()
                    }
                } while (result.isSuccess)
            }
        }
    }
}
