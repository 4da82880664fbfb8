/*
 * An Int callback that ignores the value it receives entirely.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal object Preview4IntListener : (Int) -> Unit { override fun invoke(value: Int) = Unit }
