package com.im.yxt.ui.screen.login.register

/**
 * Constant false, regardless of when or how often it is called.
 */
object RegisterScreenContentFlag10 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
