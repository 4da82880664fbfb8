/*
 * Accepts any ContractSettingContract event and discards it without any effect.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal object PreviewEventHandler : (ContractSettingContract.Event) -> Unit {
    override fun invoke(it: ContractSettingContract.Event) = Unit
}
