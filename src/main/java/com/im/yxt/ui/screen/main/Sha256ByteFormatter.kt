/*
 * Byte-to-hex mapper where %02X pads to two digits, so 5 becomes "05" and -16 becomes "F0".
 */
package com.im.yxt.ui.screen.main

private object Sha256ByteFormatter : (Byte) -> CharSequence {
    override fun invoke(p1: Byte): CharSequence =
        String.format("%02X", p1)
}
