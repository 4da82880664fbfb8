/*
 * Renders an empty-state placeholder (an image, a message and an optional retry button) from an
 * optional MutableState<KLayoutStatusEmpty>. StatusLayoutEmpty picks a portrait Column or a
 * landscape ConstraintLayout from AppTheme.isLandscape(), passing the same modifier and state to
 * both. Both layouts read the same fields: image size, day and night image resources, message
 * text, and either a caller-supplied customizeEmptyBtn or a built-in button that passes emptyCode
 * to onEmptyBtnyClick. With a null state every field falls back to its default: a 180.dp image,
 * the default image resource, "暂无数据" as the message, and no button.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme
import com.calnovo.site_config.SiteManager

/**
 * @param state 空布局状态
 */
@Composable
fun StatusLayoutEmpty(
    modifier: Modifier = Modifier,
    state: MutableState<KLayoutStatusEmpty>? = null
) {
    // The orientation is checked again on every recomposition, so the layout can switch without
    // the caller doing anything.
    if (AppTheme.isLandscape()) {
        //横屏布局
        StatusLayoutEmptyLand(
            modifier = modifier, state = state
        )
    } else {
        //竖屏布局
        StatusLayoutEmptyPortrait(
            modifier = modifier, state = state
        )
    }
}

/**
 * Portrait layout: a top-aligned, horizontally centred column holding the image, then the message,
 * then at most one button.
 */
@Composable
private fun StatusLayoutEmptyPortrait(
    modifier: Modifier = Modifier,
    state: MutableState<KLayoutStatusEmpty>? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null state or a null emptyImgSize both give the 180.dp default.
        val emptyImgSize = state?.value?.emptyImgSize
        val emptyImgModifier = if (emptyImgSize != null) {
            Modifier.size(size = emptyImgSize)
        } else {
            Modifier.size(size = 180.dp)
        }
        // Each theme mode has its own override and its own default. A caller who sets only
        // emptyImgResId still gets the default night image in dark mode.
        val emptyImgResId = if (AppTheme.isDark().value) {
            state?.value?.emptyImgResIdNight ?: AppTheme.mipmap.def_nobetrecord_night()
        } else {
            state?.value?.emptyImgResId ?: AppTheme.mipmap.def_nobetrecord()
        }
        Image(
            modifier = emptyImgModifier,
            contentDescription = "",
            painter = emptyImgResId.Painter()
        )
        val emptyMsg = state?.value?.emptyMsg ?: "暂无数据"
        // Y8 sites use the subtle text colour for the message and all other sites use the disabled
        // colour.
        Text(
            text = emptyMsg,
            fontSize = 14.sp,
            color = (if (SiteManager.isY8Platform())
                AppTheme.colors.color_text_subtle_skin() else
                    AppTheme.colors.color_text_disabled_skin())
                .Color(),
            style = AppTheme.typography.bodyMedium
        )
        //重新获取
        if (state?.value?.customizeEmptyBtn != null) {
            // customizeEmptyBtn takes precedence. When it is set, the built-in button is never
            // composed, even if onEmptyBtnyClick is also set. The null check above smart-casts
            // state to non-null here.
            state.value.customizeEmptyBtn?.invoke(state.value.emptyCode)
        } else {
            // No handler means only the image and the message are shown.
            if (state?.value?.onEmptyBtnyClick != null) {
                // On Y8 the button is an outlined pill (1.dp border, 40.dp corners) 40.dp below
                // the message. Elsewhere it is a filled 140×38.dp box with 8.dp corners, 10.dp
                // below the message.
                if (SiteManager.isY8Platform()) {
                    Spacer(modifier = Modifier.height(40.dp))
                    //带边框的按钮
                    Box(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = (AppTheme.colors.color_layer_secondary900_skin())
                                    .Color(),
                                shape = RoundedCornerShape(40.dp)
                            )
                            .padding(horizontal = 20.dp, vertical = 6.dp)
                            .clickable {
                                // state.value is read when the tap happens, not at composition, so
                                // the current handler and emptyCode are used. If the handler is
                                // null by then, the tap does nothing.
                                state?.value?.let {
                                    it.onEmptyBtnyClick?.invoke(it.emptyCode)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        //有按钮
                        val emptyBtnMsg = state.value.emptyBtnMsg ?: "重新获取"
                        Text(
                            text = emptyBtnMsg,
                            fontSize = 14.sp,
                            color = (AppTheme.colors.color_text_skin()).Color(),
                            style = AppTheme.typography.bodyLarge
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.height(10.dp))
                    // A caller colour replaces the primary layer skin colour. Both kinds of value
                    // go through the same .Color() conversion.
                    val emptyBtnColor = state.value.emptyBtnColor
                    val btnColor = if (emptyBtnColor != null) {
                        emptyBtnColor
                    } else {
                        (AppTheme.colors.color_layer_primary_skin())
                    }
                    Box(
                        modifier = Modifier
                            .width(140.dp)
                            .height(38.dp)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .background(btnColor.Color())
                            .clickable {
                                state?.value?.let {
                                    it.onEmptyBtnyClick?.invoke(it.emptyCode)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        //有按钮
                        val emptyBtnMsg = state.value.emptyBtnMsg ?: "重新获取"
                        // Inverse text colour is used so the label shows against the filled
                        // background, unlike the outlined Y8 variant, which uses the normal text
                        // colour.
                        Text(
                            text = emptyBtnMsg,
                            fontSize = 14.sp,
                            color = (AppTheme.colors.color_text_inverse_skin()).Color(),
                            style = AppTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * Landscape layout: a vertical guideline at 50% width puts the image in the left half (its end
 * sits on the guideline) and the text in the right half (its start sits on the guideline). A
 * horizontal guideline at 50% height splits the message from the button.
 */
@Composable
private fun StatusLayoutEmptyLand(
    modifier: Modifier = Modifier,
    state: MutableState<KLayoutStatusEmpty>? = null
) {
    //横屏布局
    ConstraintLayout(modifier = modifier) {
        val (imgRef, msgRef, btnRef) = createRefs()
        val startGuideline = createGuidelineFromStart(0.5f)
        val topGuideline = createGuidelineFromTop(0.5f)
        // Both branches apply the same constraints and differ only in size: the state size or
        // 180.dp.
        val emptyImgSize = state?.value?.emptyImgSize
        val emptyImgModifier = if (emptyImgSize != null) {
            Modifier
                .constrainAs(imgRef) {
                    end.linkTo(startGuideline)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(size = emptyImgSize)
        } else {
            Modifier
                .constrainAs(imgRef) {
                    end.linkTo(startGuideline)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(size = 180.dp)
        }
        val emptyImgResId = if (AppTheme.isDark().value) {
            state?.value?.emptyImgResIdNight ?: AppTheme.mipmap.def_nobetrecord_night()
        } else {
            state?.value?.emptyImgResId ?: AppTheme.mipmap.def_nobetrecord()
        }
        Image(
            modifier = emptyImgModifier,
            contentDescription = "",
            painter = emptyImgResId.Painter()
        )
        // With no handler, the message is centred vertically to the right of the guideline in the
        // weak text colour. If customizeEmptyBtn is set but no handler is, this message and the
        // custom button are both composed.
        val emptyBtnClick = state?.value?.onEmptyBtnyClick
        if (emptyBtnClick == null) {
            //无按钮
            val emptyMsg = state?.value?.emptyMsg ?: "暂无数据"
            Text(
                modifier = Modifier.constrainAs(msgRef) {
                    start.linkTo(startGuideline)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                text = emptyMsg,
                fontSize = 14.sp,
                color = (AppTheme.colors.color_text_weak_skin()).Color(),
                style = AppTheme.typography.bodyMedium
            )
        }
        //重新获取
        if (state?.value?.customizeEmptyBtn != null) {
            // The custom content is composed inside the ConstraintLayout scope with no constraints
            // added here. When a handler and customizeEmptyBtn are both set, neither message block
            // runs, so no message text appears.
            state.value.customizeEmptyBtn?.invoke(state.value.emptyCode)
        } else if (state?.value?.onEmptyBtnyClick != null) {
            val emptyMsg = state.value.emptyMsg
                ?: run { "暂无数据" }
            // The message's bottom sits on the horizontal guideline and the button's top sits on
            // it, which stacks them around the vertical centre.
            Text(
                modifier = Modifier.constrainAs(msgRef) {
                    start.linkTo(startGuideline)
                    bottom.linkTo(topGuideline)
                },
                text = emptyMsg,
                fontSize = 14.sp,
                color = (AppTheme.colors.color_text_disabled_skin()).Color(),
                style = AppTheme.typography.bodyMedium
            )
            //有按钮
            val emptyBtnColor = state.value.emptyBtnColor
            val btnColor = emptyBtnColor
                ?: run { AppTheme.colors.color_layer_primary_skin() }
            // The modifier order matters. The background is drawn with 12.dp corners, the 8.dp
            // clip applies to what follows, and because clickable comes after padding, only the
            // area inside the 12/24.dp padding responds to taps. start.linkTo(msgRef.start)
            // left-aligns the button with the message.
            Box(
                modifier = Modifier
                    .constrainAs(btnRef) {
                        top.linkTo(topGuideline)
                        start.linkTo(msgRef.start)
                    }
                    .wrapContentSize()
                    .background(btnColor.Color(), shape = RoundedCornerShape(12.dp))
                    .clip(shape = RoundedCornerShape(8.dp))
                    .padding(vertical = 12.dp, horizontal = 24.dp)
                    .clickable {
                        // state is already smart-cast non-null by the branch condition, so no safe
                        // call is used, but the handler itself is still null-checked.
                        state.value.onEmptyBtnyClick?.invoke(state.value.emptyCode)
                    },
                contentAlignment = Alignment.Center
            ) {
                val emptyBtnMsg = state.value.emptyBtnMsg ?: "重新获取"
                Text(
                    text = emptyBtnMsg,
                    fontSize = 14.sp,
                    color = (AppTheme.colors.color_text_inverse_skin()).Color(),
                    style = AppTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Builds a state with the message-list images, a message and a 180.dp size, then sets a no-op
 * handler on the held object so the landscape message-and-button path is shown.
 */
@Composable
private fun StatusLayoutEmptyPerViewForLand() {
    val emptyImgResId = AppTheme.mipmap.def_nomessage_skin()
    val emptyImgResIdNight = AppTheme.mipmap.def_nomessage_night()
    val emptyMsg = "还没有新的消息"
    val emptyImgSize = 180.dp
    val state = rememberKLayoutStatusEmpty(
        emptyImgResId = emptyImgResId,
        emptyImgResIdNight = emptyImgResIdNight,
        emptyMsg = emptyMsg,
        emptyImgSize = emptyImgSize
    )
    state.value.onEmptyBtnyClick = { }
    StatusLayoutEmptyLand(state = state)
}
/**
 * The same state without a handler, which exercises the landscape path where the message is
 * centred and there is no button.
 */
@Composable
private fun StatusLayoutEmptyPerViewForLandNoEmptyBtn() {
    val emptyImgResId = AppTheme.mipmap.def_nomessage_skin()
    val emptyImgResIdNight = AppTheme.mipmap.def_nomessage_night()
    val emptyMsg = "还没有新的消息"
    val emptyImgSize = 180.dp
    StatusLayoutEmptyLand(
        state = rememberKLayoutStatusEmpty(
            emptyImgResId = emptyImgResId,
            emptyImgResIdNight = emptyImgResIdNight,
            emptyMsg = emptyMsg,
            emptyImgSize = emptyImgSize
        )
    )
}
