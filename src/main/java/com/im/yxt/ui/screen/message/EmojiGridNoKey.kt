/*
 * Holds a private function that ignores its argument and always returns null.
 */
package com.im.yxt.ui.screen.message

private val EmojiGridNoKey = { _: Any? -> null }
