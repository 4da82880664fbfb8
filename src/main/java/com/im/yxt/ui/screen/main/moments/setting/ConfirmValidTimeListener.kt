/*
 * Wraps the chosen valid time value in OnConfirmValidTime and passes it to the handler.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal class ConfirmValidTimeListener(
    private val event: (ContractSettingContract.Event) -> Unit,
) : (Int) -> Unit {
    override fun invoke(it: Int): Unit =
        event(ContractSettingContract.Event.OnConfirmValidTime(it))
}
