/*
 * Event sink that discards every MyUserInfoContract event it receives.
 */
package com.im.yxt.ui.screen.main.mine.info

object SexDialogEventIgnorer : (MyUserInfoContract.Event) -> Unit {
    override fun invoke(event: MyUserInfoContract.Event) {
        // do nothing
    }

}
