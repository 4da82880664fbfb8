/*
 * Holds a shared lambda that does nothing when invoked.
 */
package com.im.yxt.ui.screen.main.friend

private val ContentListNoOp = {}
