package com.im.yxt.ui.screen.apply.group

/* Click action of the "create group" button */
internal class GroupListCreateDialogAction(
    private val event: (GroupListContract.Event) -> Unit
): () -> Unit {

    /**
     * Each click only sends ShowCreateGroupDialog to the event handler.
     */
    override fun invoke() = event(GroupListContract.Event.ShowCreateGroupDialog)

}
