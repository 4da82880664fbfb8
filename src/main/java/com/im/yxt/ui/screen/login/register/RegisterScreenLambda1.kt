package com.im.yxt.ui.screen.login.register

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

@Composable
private fun RegisterScreenLambda1() {
    // Line height 19.6sp is 1.4 times the 14sp font size, so this text keeps 1.4 line spacing.
    Text(
        text = "请输入答案",
        modifier = Modifier,
        color = AppTheme.colors.color_text_weak_skin().colorResourceSafe(),
        fontSize = 14.sp,
        lineHeight = 19.6.sp
    )
}
