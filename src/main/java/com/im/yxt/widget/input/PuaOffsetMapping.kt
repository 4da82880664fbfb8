/*
 * Clamps each offset into the target text's range, so with transformedLength 5 an original offset
 * of 7 maps to 5.
 */
package com.im.yxt.widget.input

import androidx.compose.ui.text.input.OffsetMapping

class PuaOffsetMapping(
    private val originalLength: Int,
    private val transformedLength: Int
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = offset.coerceIn(0, transformedLength)
    override fun transformedToOriginal(offset: Int): Int = offset.coerceIn(0, originalLength)
}
