/*
 * Event handler singleton that ignores every ContractBoxContract event it receives.
 */
package com.im.yxt.ui.screen.main.moments.page.box

object ContractBoxPagePreviewEventHandler : (ContractBoxContract.Event) -> Unit {
    override fun invoke(it: ContractBoxContract.Event) {

    }
}
