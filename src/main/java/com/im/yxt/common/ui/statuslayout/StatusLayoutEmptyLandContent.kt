/*
 * Draws a full-size landscape empty state from an optional MutableState: an image, a message and,
 * when a click handler is set, a tappable button. Guidelines at half the width and half the height
 * anchor these children through remembered constraint lambdas, which are reused across
 * recompositions while their keys stay the same. Because status.value is read during composition,
 * assigning a new KLayoutStatusEmpty recomposes this content. A null status, or null fields in it,
 * fall back to default values.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.constraintlayout.compose.ConstraintLayout

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme

/**
 * Content lambda for a constraint-based empty state (landscape), laid out by ConstraintLayout.
 */
class StatusLayoutEmptyLandContent(
    private val status: MutableState<KLayoutStatusEmpty>?,
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // emptyRef is used only by the default button. emptyMsgMsg is shared by the two
            // message texts, which are mutually exclusive.
            val (emptyImageRef, emptyMsgMsg, emptyRef) = createRefs()
            // Fractions are of the parent's width and height, so 0.5f on a layout 1000px wide puts
            // the guideline at x = 500px.
            val centerXGuideline = createGuidelineFromStart(0.5f)
            val centerYGuideline = createGuidelineFromTop(0.5f)

            Image(
                painter = Painter(
                    if (AppTheme.isDark().value) {
                        // The dark-theme check chooses between the night and day image. A missing
                        // status or image id falls back to the theme's default mipmap.
                        status?.value?.emptyImgResIdNight ?: AppTheme.mipmap.def_nobetrecord_night()
                    } else {
                        status?.value?.emptyImgResId ?: AppTheme.mipmap.def_nobetrecord()
                    }
                ),
                contentDescription = "",
                modifier = status?.value?.emptyImgSize?.let {
                    // A given emptyImgSize replaces the default 180.dp. Both branches use the same
                    // constraint, so only the size differs.
                    Modifier
                        .constrainAs(
                            emptyImageRef,
                            remember(centerXGuideline) { StatusLayoutEmptyLandCenterXConstraint(centerXGuideline) }
                        )
                        .size(it)
                } ?: Modifier
                    .constrainAs(
                        emptyImageRef,
                        remember(centerXGuideline) { StatusLayoutEmptyLandCenterXConstraint(centerXGuideline) }
                    )
                    .size(180.dp)
            )
            // This text is shown only when there is no click handler, in the weak text colour. The
            // disabled-colour variant further down covers the opposite case, so emptyMsgMsg is
            // never constrained twice.
            if (status?.value?.onEmptyBtnyClick == null) {
                Text(
                    text = status?.value?.emptyMsg ?: "暂无数据",
                    modifier = Modifier
                        .constrainAs(
                            emptyMsgMsg,
                            remember(centerXGuideline) { StatusLayoutEmptyLandStartLink(centerXGuideline) }
                        ),
                    color = Color(AppTheme.colors.color_text_weak_skin()),
                    fontSize = 14.sp,
                    style = AppTheme.typography.bodyMedium
                )
            }
            // A custom button replaces the default one and receives emptyCode, with no constraint
            // applied here. When both a custom button and a click handler are set, no message text
            // is drawn at all, because the message above requires a null handler.
            if (status?.value?.customizeEmptyBtn != null) {
                status.value.customizeEmptyBtn?.invoke(status.value.emptyCode)
            } else {
                if (status?.value?.onEmptyBtnyClick != null) {
                    Text(
                        text = status.value.emptyMsg ?: "暂无数据",
                        modifier = Modifier
                            .constrainAs(
                                emptyMsgMsg,
                                remember(centerYGuideline, centerXGuideline) {
                                    StatusLayoutEmptyLandBottomStartLink(centerYGuideline, centerXGuideline)
                                }

                            ),
                        color = Color(AppTheme.colors.color_text_disabled_skin()),
                        fontSize = 14.sp,
                        style = AppTheme.typography.bodyMedium
                    )
                    // Its constraint lambda takes the horizontal guideline and the message ref, so
                    // remember is keyed on both. The 24.dp by 12.dp padding sits inside the
                    // background, so a label 40dp wide yields a button 88dp wide.
                    Box(
                        modifier = Modifier
                            .constrainAs(
                                emptyRef,
                                remember(centerYGuideline, emptyMsgMsg) {
                                    StatusLayoutEmptyLandTopCenterLink(centerYGuideline, emptyMsgMsg)
                                }
                            )
                            .wrapContentSize()
                            .background(
                                Color(status.value.emptyBtnColor ?: AppTheme.colors.color_layer_primary_skin()),
                                RoundedCornerShape(12.dp)
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .padding(horizontal = 24.dp, vertical = 12.dp)
                            .clickable(onClick = remember(status) { StatusLayoutEmptyLandButtonClick(status) }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label defaults to a fixed text and uses the inverse text colour,
                        // which contrasts with the button background.
                        Text(
                            text = status.value.emptyBtnMsg ?: "重新获取",
                            color = Color(AppTheme.colors.color_text_inverse_skin()),
                            fontSize = 14.sp,
                            style = AppTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }

}
