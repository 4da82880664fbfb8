/*
 * Passes a switch's Boolean unchanged to the handler as
 * OnCheckedChangeSuccessContractTopicReminder.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal class SuccessReminderSwitchListener(
    private val event: (ContractSettingContract.Event) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean): Unit =
        event(ContractSettingContract.Event.OnCheckedChangeSuccessContractTopicReminder(it))
}
