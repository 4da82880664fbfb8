/*
 * Describes one bottom tab: its title, day and night icon resource ids for each selection state,
 * route and type.
 */
package com.im.yxt.ui.screen.main

class MainTabs(
    val title: String,
    val iconSelected: Int,
    val iconSelectedNight: Int, //夜间模式图标
    val iconNormal: Int,
    val iconNormalNight: Int, //夜间模式图标
    val route: String,
    val tabType: MainTabType
)
