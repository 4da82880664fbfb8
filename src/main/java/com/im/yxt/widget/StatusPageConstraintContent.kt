/*
 * Draws a status page in a full-size ConstraintLayout. An optional 180dp image sits below a
 * guideline placed at the given fraction of the parent height. Below the image goes either a
 * themed button or text in the disabled-text color showing msg. The class only holds these inputs,
 * and its composable invoke builds the layout on each call.
 */
package com.im.yxt.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

class StatusPageConstraintContent(
    private val fraction: Float,
    private val imageRes: Int,
    private val msg: String?,
    private val isButtonStyle: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // All three references are created even when a child is skipped, and textRef and
            // buttonRef are never used together.
            val (imageRef, textRef, buttonRef) = createRefs()

            // The guideline sits at this fraction of the parent height, measured from the top; 0.3
            // in a 1000px-tall parent puts it 300px down.
            val topground = createGuidelineFromTop(fraction)
            // Zero is treated as no image, so the image is skipped. The button or text below still
            // links to imageRef even though no child is bound to it.
            if (imageRes != 0) {
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = msg,
                    modifier = Modifier
                        .constrainAs(imageRef) {
                            top.linkTo(topground)
                            // Linking both horizontal edges to the parent centers the image
                            // horizontally.
                            linkTo(parent.start, parent.end)
                        }
                        .size(width = 180.dp, height = 180.dp)
                )
            }
            // Button style also needs a non-empty message; a null or empty msg shows neither the
            // button nor the text, leaving only the image.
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
                    // The label sets its own white color, so it does not take the contentColor
                    // given to the button.
                    Text(
                        text = msg,
                        fontSize = 14.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Normal
                    )
                }
            } else if (!msg.isNullOrEmpty()) {
                // When button style is off, the message is shown as plain text under the image and
                // centered horizontally.
                Text(
                    text = msg,
                    fontSize = 14.sp,
                    color = colorResourceSafe(AppTheme.colors.color_text_disabled_skin()),
                    modifier = Modifier
                        .constrainAs(textRef) {
                            top.linkTo(imageRef.bottom)
                            linkTo(parent.start, parent.end)
                        },
                )
            }
        }
    }
}
