/*
 * Renders an error placeholder: an image, a message and, below them, either a caller-supplied
 * retry block or a default rounded retry button. Every field of the passed state falls back to a
 * theme resource or fixed text when the state or the field is null. The click handler reads the
 * state again when tapped instead of using the value captured at composition.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme

@Composable
fun StatusLayoutError(status: MutableState<KLayoutStatusError>? = null) {
    // Reading status.value here ties this composable to the state, so assigning a new
    // KLayoutStatusError recomposes it.
    val statusValue = status?.value
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = Painter(statusValue?.errorImgResId ?: AppTheme.mipmap.def_nobetrecord_skin()),
            contentDescription = "",
            modifier = Modifier.size(180.dp)
        )
        Text(
            text = statusValue?.errorMsg ?: "数据异常，请重试",
            color = Color(AppTheme.colors.color_text_weak_skin()),
            style = AppTheme.typography.bodyMedium,
        )
        // customizeErrorRetry takes priority: when set, it is called with the error code (or -1 if
        // there is none), and the default button is skipped even if onRetryClick is set.
        val customizeErrorRetry = statusValue?.customizeErrorRetry
        if (customizeErrorRetry != null) {
            customizeErrorRetry.invoke(statusValue?.errorCode ?: -1)
        } else {
            // The 10dp spacer and button appear only when onRetryClick is non-null; with no state,
            // only the image and message show.
            statusValue?.onRetryClick?.let {
                Box(modifier = Modifier.height(10.dp))
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .height(38.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            Color(
                                statusValue?.retryBtnColor ?: AppTheme.colors.color_layer_primary_skin()
                            )
                        )
                        .clickable {
                            // Reads status.value afresh at tap time, so a state replaced after
                            // composition dispatches the newer handler and error code.
                            status?.value?.onRetryClick?.invoke(status?.value?.errorCode ?: -1)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = statusValue?.retryMsg ?: "重新获取",
                        color = Color(AppTheme.colors.color_text_inverse_skin()),
                        fontSize = 14.sp,
                        style = AppTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun StatusLayoutErrorPreview() {
    // With no state passed, this shows the default image and text and no retry button.
    StatusLayoutError()
}
