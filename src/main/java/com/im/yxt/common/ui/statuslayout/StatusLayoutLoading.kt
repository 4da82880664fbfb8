/*
 * Draws the loading state of a status layout as a centered column: first an image or a spinner of
 * the given size, then an optional message. Both come from the KLayoutStatusLoading held in
 * statusLoading.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme

/**
 * 加载中：转圈（或 loadingImgResId 给的图），下面是可选的 loadingMsg。
 */
@Composable
fun StatusLayoutLoading(
    width: Dp = 40.dp,
    height: Dp = 40.dp,
    statusLoading: MutableState<KLayoutStatusLoading>? = null,
) {
    // Reading value here makes this composable recompose when statusLoading changes. A null holder
    // shows a plain spinner with no text.
    val value = statusLoading?.value
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        val img = value?.loadingImgResId
        // A non-null loadingImgResId replaces the spinner. width and height size whichever is
        // drawn, 40 by 40 dp by default.
        if (img != null) {
            Image(painter = Painter(img), contentDescription = "", modifier = Modifier.size(width, height))
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(width, height),
                color = Color(AppTheme.colors.color_text_primary_skin()),
            )
        }
        // The message Text is added only when loadingMsg is non-null; an empty string still adds
        // an empty Text.
        value?.loadingMsg?.let {
            Text(text = it, color = Color(AppTheme.colors.color_text_weak_skin()), style = AppTheme.typography.bodyMedium)
        }
    }
}
