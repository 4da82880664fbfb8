/*
 * Draws the title bar of the forward screen, with both side slots switching on state.isMulMode. In
 * normal mode the left slot is a back arrow and the right slot "多选" sends MulClickEvent. In
 * multi-select mode the left slot "取消" sends CancelMulClickEvent and the right slot "确定" sends
 * ConfirmClickEvent. The bar only reads state and sends events; it never changes isMulMode itself.
 * Going back skips the event callback and pops the navigation stack directly.
 */
package com.im.yxt.ui.screen.message.forward

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KNavTitleCustomAppBar

/**
 * desc   : 顶部条
 */
@Composable
internal fun ForwardTopBar(
    state: ForwardContract.State,
    event: (ForwardContract.Event) -> Unit
) {
    // onBack gets the same navigateBack as the drawn arrow, so both back paths pop the same stack.
    KNavTitleCustomAppBar(
        title = "转发",
        showDivider = false,
        onBack = {
            navigateBack()
        },
        navigationIcon = {
            if (!state.isMulMode) {
                // requiredWidth fixes the tap area at 32dp whatever the parent allows, and the 8dp
                // start padding sits inside that width, leaving 24dp for the icon;
                // ContentScale.Inside only shrinks an icon larger than that, never enlarges it.
                Image(
                    painter = painterResourceSafe(AppTheme.mipmap.icon_arrowleft_nor_skin()),
                    contentDescription = "",
                    modifier = Modifier
                        .requiredWidth(32.dp)
                        .fillMaxHeight()
                        .padding(start = 8.dp)
                        .clickableAntiShake(onClick = { navigateBack() }),
                    contentScale = ContentScale.Inside,
                )
            } else {
                // Takes the arrow's place while multi-select is on, so a left tap ends selection
                // instead of leaving the screen.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .fillMaxHeight()
                        .clickableAntiShake(onClick = {
                            event(ForwardContract.Event.CancelMulClickEvent)
                        })
                ) {
                    Text(
                        text = "取消",
                        modifier = Modifier,
                        color = Color(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        },
        actions = {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 15.dp)
                    .clickableAntiShake(onClick = {
                        if (!state.isMulMode) {
                            event(ForwardContract.Event.MulClickEvent)
                        } else {
                            event(ForwardContract.Event.ConfirmClickEvent)
                        }
                    })
            ) {
                // The label and the click action both depend on isMulMode, so the text always
                // matches the event sent: false gives "多选" with MulClickEvent, true gives "确定"
                // with ConfirmClickEvent.
                val rightName = if (!state.isMulMode) {
                    "多选"
                } else {
                    "确定"
                }
                Text(
                    text = rightName,
                    modifier = Modifier,
                    color = Color(AppTheme.colors.color_text_primary_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

    )
}
/**
 * desc   : 顶部条结束
 */

// 返回：弹出当前导航栈
private fun navigateBack() {
    // If findNavController returns null, the safe call skips popBackStack and going back does
    // nothing.
    NavigationFragmentUtils.findNavController()?.popBackStack()
}
