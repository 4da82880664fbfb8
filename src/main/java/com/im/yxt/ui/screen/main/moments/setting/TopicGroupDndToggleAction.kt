/*
 * Sends the opposite of the held State's isTopicGroupChatDnd as OnCheckedChangeTopicGroupChatDnd,
 * so false there sends true.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal class TopicGroupDndToggleAction(
    private val event: (ContractSettingContract.Event) -> Unit,
    private val state: ContractSettingContract.State,
) : () -> Unit {
    override fun invoke(): Unit = event(
        ContractSettingContract.Event.OnCheckedChangeTopicGroupChatDnd(!state.isTopicGroupChatDnd),
    )
}
