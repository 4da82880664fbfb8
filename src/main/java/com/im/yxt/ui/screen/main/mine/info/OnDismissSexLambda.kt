/*
 * Function object that sends the OnDismissSex event when called with no arguments.
 */
package com.im.yxt.ui.screen.main.mine.info

class OnDismissSexLambda(
    private val event: (MyUserInfoContract.Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(MyUserInfoContract.Event.OnDismissSex)
    }
}
