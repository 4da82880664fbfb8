/*
 * Sends the reminder change from a call that takes no argument, unlike the switch listener, which
 * receives the new value.
 */
package com.im.yxt.ui.screen.main.moments.setting

/**
 * 把当前 isSuccessContractTopicReminder 取反后发出。
 */
internal class SuccessReminderToggleAction(
    private val event: (ContractSettingContract.Event) -> Unit,
    private val state: ContractSettingContract.State,
) : () -> Unit {
    /**
     * Reads the flag from the State given at construction, so a true value there sends false.
     */
    override fun invoke(): Unit = event(
        ContractSettingContract.Event.OnCheckedChangeSuccessContractTopicReminder(
            !state.isSuccessContractTopicReminder,
        ),
    )
}
