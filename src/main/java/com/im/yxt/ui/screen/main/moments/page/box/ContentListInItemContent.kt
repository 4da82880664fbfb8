/*
 * Renders one lazy-list row. It takes the item at the given position as a ContractBean and shows
 * it through BoxItem under the BOX tab. Each callback sends the event sink a matching event that
 * carries that bean.
 */
package com.im.yxt.ui.screen.main.moments.page.box

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.ui.screen.main.moments.ContractContract
import com.im.yxt.ui.screen.message.group.EDivider

class ContentListInItemContent(
    private val items: MutableList<Any?>,
    private val event: (ContractBoxContract.Event) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, position: Int) {
        // Any item that is not a ContractBean throws ClassCastException here.
        val it = items[position] as ContractBean
        // Every row except the first gets a divider above it, so the list has no leading line.
        if(position != 0) EDivider()
        BoxItem(
            ContractContract.ContractTab.BOX,
            it,
            { event.invoke(ContractBoxContract.Event.GotoDetail(it)) },
            { event.invoke(ContractBoxContract.Event.JoinContract(it)) },
            { event.invoke(ContractBoxContract.Event.ForwardContract(it)) },
            { event.invoke(ContractBoxContract.Event.LikeContract(it)) },
            { event.invoke(ContractBoxContract.Event.ReportContract(it)) },
            { event.invoke(ContractBoxContract.Event.BlockUser(it)) },
        )
    }
}
