/*
 * Draws a small fixed-size tag, outlined and coloured with the theme's success skin colour,
 * holding a fixed one-line label text. It takes no parameters, so every call looks the same.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

@Composable
fun ChatLabel() {
    // Modifier order matters here. The start padding sits outside the 29x16dp box, and the border
    // is drawn at that size. The trailing 1dp bottom padding is inside the border and nudges the
    // centred text upward. The 24dp radius exceeds half the 16dp height, so the corners clamp into
    // a pill shape.
    Box(
        modifier = Modifier
            .padding(start = 4.dp, top = 0.dp)
            .width(29.dp)
            .height(16.dp)
            .border(1.dp, color = Color(AppTheme.colors.color_text_success_skin()), RoundedCornerShape(24.dp))
            .padding(bottom = 1.dp),
        contentAlignment = Alignment.Center
    ) {
        // With the fixed 29dp width, longer text is cut to one line and ellipsised.
        Text(
            text = "官方",
            modifier = Modifier,
            color = Color(AppTheme.colors.color_text_success_skin()),
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
@Preview
@Composable
private fun Preview() {
    ChatLabel()
}
