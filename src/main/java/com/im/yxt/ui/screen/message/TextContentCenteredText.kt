/*
 * Draws a string centred in its enclosing Box in the given colour, at 16sp with a 20sp line
 * height.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
private fun BoxScope.TextContentCenteredText(
    contentStr: String,
    textColor: Color
) {
    // Modifier.align comes from the BoxScope receiver, so this can only be called inside a Box.
    Text(
        text = contentStr,
        modifier = Modifier.align(Alignment.Center),
        color = textColor,
        fontSize = 16.sp,
        lineHeight = 20.sp
    )
}
