package com.im.yxt.ui.screen.main.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

// Placeholder text for the group name input
internal val GroupNamePlaceholder: @Composable () -> Unit = {
  Text(
    text = "请输入群组名称",
    modifier = Modifier,
    color = colorResourceSafe(AppTheme.colors.color_text_placeholder_skin()),
    fontSize = 14.sp,
    lineHeight = 19.6.sp)
}
