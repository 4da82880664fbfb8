/*
 * Formats one byte as two uppercase hex digits, so 10 gives "0A" and -1 gives "FF".
 */
package com.im.yxt.ui.screen.main

private object Md5ByteFormatter : (Byte) -> CharSequence {
    override fun invoke(p1: Byte): CharSequence =
        String.format("%02X", p1)
}
