/*
 * Lays out one lazy-list item as a constraint layout: an optional 180dp image whose top sits on a
 * guideline at a fraction of the item's height, then either a rounded button or a plain hint text
 * below it, all centred horizontally. A nonzero drawable id decides whether the image is shown.
 * isButtonStyle together with a non-empty msg picks the lower element. The button and the text
 * link their top to the image's reference whether or not the image was placed.
 */
package com.im.yxt.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * Item content of the status page: an optional image placed at [fraction] of the height,
 * followed by either a button or a plain hint text showing [msg].
 */
@Composable
internal fun LazyItemScope.StatusItemContent(
    fraction: Float,
    @DrawableRes imageRes: Int,
    msg: String?,
    isButtonStyle: Boolean,
    onClick: () -> Unit,
) {
    // fillParentMaxSize comes from LazyItemScope and sizes the item to the list's viewport, so the
    // guideline fraction is measured against that height.
    ConstraintLayout(modifier = Modifier.fillParentMaxSize()) {
        val dp10 = 10.dp
        val dp16 = 16.dp
        val dp0 = 0.dp
        val sp14 = 14.sp
        val dp8 = 8.dp
        val dp180 = 180.dp
        val dp140 = 140.dp
        // Only one of textRef and buttonRef is ever constrained, because the branches below
        // exclude each other.
        val (imageRef, textRef, buttonRef) = createRefs()
        // The fraction is taken from the top of the layout: 0.3 on a 600dp viewport puts the
        // image's top at 180dp.
        val topGuideline = createGuidelineFromTop(fraction)
        // A drawable id of 0 means no image, and in that case imageRef is left unattached.
        if (imageRes != 0) {
            // msg also serves as the content description, so a null msg leaves the image without
            // one.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = msg,
                modifier = Modifier.constrainAs(
                    ref = imageRef,
                    constrainBlock = {
                        top.linkTo(topGuideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                ).size(
                    width = dp180,
                    height = dp180,
                )
            )
        }
        // If isButtonStyle is true but msg is null or empty, the else-if below fails as well, and
        // nothing is drawn under the image.
        if (isButtonStyle && msg.isNullOrEmpty().not()) {
            // The padding comes before constrainAs and adds a 16dp gap under the image. The label
            // passes its own white colour, so contentColor does not tint it. msg!! is non-null
            // because of the check above.
            Button(
                onClick = { onClick() },
                modifier = Modifier
                    .padding(
                        start = dp0,
                        top = dp16,
                        end = dp0,
                        bottom = dp0
                    )
                    .widthIn(min = dp140)
                    .constrainAs(
                        ref = buttonRef,
                        constrainBlock = {
                            top.linkTo(imageRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    ),
                shape = RoundedCornerShape(dp8),
                colors = ButtonColors(
                    containerColor = colorResourceSafe(
                        AppTheme.colors.common_gradient_01_skin(),
                    ),
                    contentColor = colorResourceSafe(
                        AppTheme.colors.common_gradient_01_skin(),
                    ),
                    disabledContainerColor = colorResourceSafe(
                        AppTheme.colors.common_gradient_01_alpha_50(),
                    ),
                    disabledContentColor = colorResourceSafe(
                        AppTheme.colors.common_gradient_01_alpha_50(),
                    ),
                ),
                contentPadding = PaddingValues(
                    horizontal = dp10,
                ),
                content = { Text(text = msg!!, color = androidx.compose.ui.graphics.Color.White) },
            )
        } else if (msg.isNullOrEmpty().not()) {
            // The hint text uses the skin's disabled text colour at 14sp and has no extra top gap.
            Text(
                text = msg!!,
                modifier = Modifier.constrainAs(
                    ref = textRef,
                    constrainBlock = {
                        top.linkTo(imageRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                ),
                color = Color(AppTheme.colors.color_text_disabled_skin()),
                fontSize = sp14,
            )
        }
    }
}
