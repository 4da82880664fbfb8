/*
 * Builds the main screen's bottom-tab list and formats countdowns. getMainTabs creates all four
 * tab descriptors but returns the CONTRACT tab only for real users. getFriendTime turns a future
 * epoch-millisecond timestamp into an hours:minutes:seconds string.
 */
package com.im.yxt.ui.screen.main

import com.im.yxt.common.utils.ResUtils
import com.im.yxt.datacenter.DataCenter
import com.calnovo.resource.KRRes
import com.calnovo.resource.R

/**
 * The default reads the login info on each call made without an argument; with no login info it
 * falls back to false, giving three tabs.
 */
fun getMainTabs(
    isRealUser: Boolean = DataCenter.loginInfo?.realUser ?: false
): List<MainTabs> {
    val chatTabs = MainTabs(
        title = "消息",
        iconSelected = KRRes.mipmap.icon_01_sel(),
        iconSelectedNight = KRRes.mipmap.icon_01_sel_night(),
        iconNormal = KRRes.mipmap.icon_01_nor(),
        iconNormalNight = KRRes.mipmap.icon_01_nor_night(),
        route = "main/site/chat_list_screen",
        tabType = MainTabType.CHATS
    )
    val frindTabs = MainTabs(
        title = "朋友",
        iconSelected = KRRes.mipmap.icon_02_sel(),
        iconSelectedNight = KRRes.mipmap.icon_02_sel_night(),
        iconNormal = KRRes.mipmap.icon_02_nor(),
        iconNormalNight = KRRes.mipmap.icon_02_nor_night(),
        route = "main/site/friend_screen",
        tabType = MainTabType.FRIENDS
    )
    val contactTab = MainTabs(
        title = ResUtils.getString(R.string.contract_name),
        iconSelected = KRRes.mipmap.icon_03_sel(),
        iconSelectedNight = KRRes.mipmap.icon_03_sel_night(),
        iconNormal = KRRes.mipmap.icon_03_nor(),
        iconNormalNight = KRRes.mipmap.icon_03_nor_night(),
        route = "main/site/contract_screen",
        tabType = MainTabType.CONTRACT
    )
    val meTabs = MainTabs(
        title = "我的",
        iconSelected = KRRes.mipmap.icon_04_sel(),
        iconSelectedNight = KRRes.mipmap.icon_04_sel_night(),
        iconNormal = KRRes.mipmap.icon_04_nor(),
        iconNormalNight = KRRes.mipmap.icon_04_nor_night(),
        route = "main/site/mine_screen",
        tabType = MainTabType.MINE
    )
    // The order is always chats, friends, then contract if present, then mine, so MINE sits at
    // index 3 or 2.
    if (isRealUser) {
        return listOf(chatTabs, frindTabs, contactTab, meTabs)
    } else {
        return listOf(chatTabs, frindTabs, meTabs)
    }
}


/**
 * 距指定时间的剩余时长，格式化为 时:分:秒
 */
fun getFriendTime(
    time: Long,
): String {
    val diff = time - System.currentTimeMillis()
    // Times already past, or equal to now, show zero instead of a negative countdown.
    if (diff <= 0) return "00:00:00"
    // Example: a diff of 3,725,000 ms gives 1 hour, the 125,000 ms left give 2 minutes, and
    // 3,725,000 mod 60,000 = 5,000 gives 5 seconds, so "01:02:05"; hours do not wrap at 24.
    val hours = diff / (3600 * 1000)
    val minutes = (diff % (3600 * 1000)) / (60 * 1000)
    val seconds = (diff % (60 * 1000)) / 1000
    return "%02d:%02d:%02d".format(hours, minutes, seconds)
}
