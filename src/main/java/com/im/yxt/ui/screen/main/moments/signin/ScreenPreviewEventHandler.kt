/*
 * An event handler that accepts every SignInContract event and ignores it.
 */
package com.im.yxt.ui.screen.main.moments.signin

private object ScreenPreviewEventHandler : (SignInContract.Event) -> Unit {
    override fun invoke(p1: SignInContract.Event) = Unit
}
