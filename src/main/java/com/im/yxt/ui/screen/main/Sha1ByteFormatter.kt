/*
 * Maps a byte to two uppercase hex digits, and negative bytes wrap, so -86 gives "AA".
 */
package com.im.yxt.ui.screen.main

private object Sha1ByteFormatter : (Byte) -> CharSequence {
    override fun invoke(p1: Byte): CharSequence =
        String.format("%02X", p1)
}
