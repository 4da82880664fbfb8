package com.im.yxt.ui.screen.login.register

/**
 * Always returns false.
 */
object RegisterScreenContentFlag3 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
