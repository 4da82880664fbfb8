package com.im.yxt.ui.screen.login.register

/**
 * Click handler that does nothing; it is a single object, so nothing is allocated per use.
 */
object Preview3OnClick : () -> Unit {
    override fun invoke() {
    }
}
