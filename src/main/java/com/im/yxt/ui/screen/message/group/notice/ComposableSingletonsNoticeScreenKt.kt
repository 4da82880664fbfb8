/*
 * Holds a reusable composable for the notice input's placeholder text, drawn in the theme's weak
 * text colour.
 */
package com.im.yxt.ui.screen.message.group.notice

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

internal object ComposableSingletonsNoticeScreenKt {
    val `lambda-1`: @Composable () -> Unit = {
        Text(text = "请输入...",
            modifier = Modifier.offset(y = (-3).dp),
            fontSize = 14.sp,
            color = colorResourceSafe(AppTheme.colors.color_text_weak_skin()), lineHeight = 19.6.sp)
    }
}
