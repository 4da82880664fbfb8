/*
 * Builds the group list screen's top bar with a fixed title, no divider, a back action that pops
 * the navigation stack, and a create-group button that sends events through the given callback.
 */
package com.im.yxt.ui.screen.apply.group

import androidx.compose.runtime.Composable
import com.im.yxt.widget.KNavTitleCustomAppBar

/* Top app bar of the group list screen */
internal class GroupListAppBarContent constructor(
    private val event: (GroupListContract.Event) -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        //title
        val title = "群聊"
        //toolbar
        val toolbarContent = GroupListCreateGroupContent(event)
        /*入参：返回、标题、工具栏*/
        KNavTitleCustomAppBar(
            title = title,
            showDivider = false,
            onBack = GroupListBackAction,
            actions = { toolbarContent() },
        )
    }

}
