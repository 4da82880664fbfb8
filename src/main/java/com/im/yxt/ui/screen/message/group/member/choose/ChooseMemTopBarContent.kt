/*
 * Builds the leading slot of the member-choosing top bar, picking between a cancel label and a
 * back arrow from state.isMulMode and state.type. The cancel label appears only when multi-select
 * mode is on and the type is none of the five excluded ones. Otherwise, including those five types
 * in multi-select mode, the back arrow is shown. The label sends CancelMulClickEvent to the
 * caller's event handler, while the arrow pops the navigation back stack itself without sending
 * any event.
 */
package com.im.yxt.ui.screen.message.group.member.choose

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

private fun ChooseMemTopBarContent(
    state: ChooseMemContract.State,
    event: (ChooseMemContract.Event) -> Unit
): @Composable () -> Unit = {
    // In multi-select mode a cancel button replaces the back arrow, except for the listed types
    if (state.isMulMode && state.type != ChooseMemUtils.MemChooseType.REMOVE_OUT_FROM_GROUP.type
        && state.type != ChooseMemUtils.MemChooseType.SET_MUTE.type
        && state.type != ChooseMemUtils.MemChooseType.REMOVE_MUTE.type
        && state.type != ChooseMemUtils.MemChooseType.SET_MANAGER.type
        && state.type != ChooseMemUtils.MemChooseType.DELETE_MANAGER.type
    ) {
        // The Box fills the bar height and centres the label vertically, 15dp in from the start
        // edge.
        Box(
            modifier = Modifier
                .padding(start = 15.dp)
                .fillMaxHeight()
                .clickableAntiShake {
                    // The caller's event handler decides what leaving multi-select mode does. This
                    // composable only reports the click.
                    event(ChooseMemContract.Event.CancelMulClickEvent)
                },
            contentAlignment = Alignment.Center
        ) {
            // Limited to one line, so a long label is cut with an ellipsis.
            Text(
                text = "取消",
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    } else {
        // requiredWidth fixes the arrow's slot at 32dp whatever the parent allows. The 8dp padding
        // comes after it in the chain, so it is taken from inside that width.
        Image(
            painter = painterResourceSafe(AppTheme.mipmap.icon_arrowleft_nor_skin()),
            contentDescription = "",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .requiredWidth(32.dp)
                .fillMaxHeight()
                .padding(start = 8.dp)
                .clickableAntiShake {
                    // When no NavController is found, the safe call makes the click do nothing.
                    NavigationFragmentUtils.findNavController()?.popBackStack()
                }
        )
    }
}
