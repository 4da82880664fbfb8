/*
 * Sends OnDismissValidTime to the handler each time it is invoked, with no arguments.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal class DismissValidTimeDialogAction(
    private val event: (ContractSettingContract.Event) -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = event(ContractSettingContract.Event.OnDismissValidTime)
}
