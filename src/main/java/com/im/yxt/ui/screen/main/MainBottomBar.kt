/*
 * Draws one row of tabs from getMainTabs(isRealUser), choosing each tab's icon by selection and
 * dark mode and its badge count by tab type. Clicks only report the tab's route and type through
 * onTabClick; selection, counts and the icon size all come from the caller, so the bar keeps no
 * state of its own beyond each cell's interaction source.
 */
package com.im.yxt.ui.screen.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.friend.RedPoint

/**
 * 主页底部导航栏：消息 / 朋友 / (合约) / 我的。消息 tab 显示会话未读数，朋友 tab 显示好友申请未读数。
 */
@Composable
fun MainBottomBar(
    controller: NavHostController?,
    selectType: MainTabType,
    unreadMsgCount: Int,
    applyNotReadCount: Int,
    iconSize: Dp,
    isRealUser: Boolean,
    onTabClick: (route: String, tabType: MainTabType) -> Unit,
) {
    // Read during composition, so each recomposition picks day or night icons from the current
    // theme.
    val isDark = AppTheme.isDark().value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(AppTheme.colors.color_background_skin().Color()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every tab has weight 1, so with N tabs each cell gets 1/N of the width; the tab set
        // itself depends on isRealUser.
        getMainTabs(isRealUser).forEach { tab ->
            val selected = tab.tabType == selectType
            // Four variants per tab: selected or normal, each in day and night form.
            val icon = when {
                selected -> if (isDark) tab.iconSelectedNight else tab.iconSelected
                else -> if (isDark) tab.iconNormalNight else tab.iconNormal
            }
            // Only the chats and friends tabs carry a badge; any other tab type gets 0.
            val count = when (tab.tabType) {
                MainTabType.CHATS -> unreadMsgCount
                MainTabType.FRIENDS -> applyNotReadCount
                else -> 0
            }
            // The whole cell is the click target, and indication = null removes the press ripple.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onTabClick(tab.route, tab.tabType) },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Box {
                    Image(painter = icon.Painter(), contentDescription = tab.title, modifier = Modifier.size(iconSize))
                    // Zero or negative counts draw the icon alone.
                    if (count > 0) {
                        // Shifted 10 dp right and 6 dp up so the 18 dp dot overlaps the icon's
                        // top-right corner.
                        RedPoint(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = 10.dp, y = (-6).dp)
                                .size(18.dp)
                                .background(AppTheme.colors.error_400_skin().Color(), CircleShape),
                            count = count,
                        )
                    }
                }
                // The selected tab uses the primary text colour, all others the subtle one.
                Text(
                    text = tab.title,
                    modifier = Modifier.padding(top = 2.dp),
                    color = (if (selected) AppTheme.colors.color_text_primary_skin() else AppTheme.colors.color_text_subtle_skin()).Color(),
                    fontSize = 11.sp,
                )
            }
        }
    }
}
