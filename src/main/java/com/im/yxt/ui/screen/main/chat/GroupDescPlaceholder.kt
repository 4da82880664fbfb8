package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

// Placeholder text for the group description input
internal val GroupDescPlaceholder: @Composable () -> Unit = {
  Text(
    text = "请输入群组简介",
    modifier = Modifier.offset(y=-3.dp),
    color = colorResourceSafe(AppTheme.colors.color_text_placeholder_skin()),
    fontSize = 14.sp,
    lineHeight = 19.6.sp)
}
