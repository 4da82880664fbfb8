/*
 * Passes a switch's Boolean unchanged to the handler as OnCheckedChangeTopicGroupChatDnd.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal class TopicGroupDndSwitchListener(
    private val event: (ContractSettingContract.Event) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean): Unit =
        event(ContractSettingContract.Event.OnCheckedChangeTopicGroupChatDnd(it))
}
