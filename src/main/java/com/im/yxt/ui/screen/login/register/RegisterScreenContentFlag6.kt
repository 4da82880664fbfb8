package com.im.yxt.ui.screen.login.register

/**
 * Always returns false.
 */
object RegisterScreenContentFlag6 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
