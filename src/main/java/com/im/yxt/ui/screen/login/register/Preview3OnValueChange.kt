package com.im.yxt.ui.screen.login.register

/**
 * Discards every string, empty ones included.
 */
object Preview3OnValueChange : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
