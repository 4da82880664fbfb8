/*
 * Defines a private singleton function object whose invoke does nothing.
 */
package com.im.yxt.widget

private object TextKtKRTextPreview1_4_1 : () -> Unit {
    override fun invoke() {}
}
