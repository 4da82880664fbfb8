/*
 * Holds the tab model and the fixed tab list for the group list screen, where type tells tabs
 * apart and the first tab starts selected.
 */
package com.im.yxt.ui.screen.apply.group

object GroupListUtils {

    data class GroupTabItem(
        val title: String = "", val type: Int = 0,//1我创建的群  2我管理的群  3我加入的群
        val count: Int = 0,
        val sel: Boolean = false
    )


    val groupTabItems = listOf(
        GroupTabItem("我创建的群", type = 1, sel = true),
        GroupTabItem("我管理的群", type = 2, sel = false),
        GroupTabItem("我加入的群", type = 3, sel = false),
    )


}
