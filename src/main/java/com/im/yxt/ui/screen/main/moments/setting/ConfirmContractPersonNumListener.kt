/*
 * Wraps a chosen contract person count in OnConfirmContractPersonNum and passes it to the handler.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal class ConfirmContractPersonNumListener(
    private val event: (ContractSettingContract.Event) -> Unit,
) : (Int) -> Unit {
    override fun invoke(it: Int): Unit =
        event(ContractSettingContract.Event.OnConfirmContractPersonNum(it))
}
