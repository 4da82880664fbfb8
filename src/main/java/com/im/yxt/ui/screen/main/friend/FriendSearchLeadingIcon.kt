package com.im.yxt.ui.screen.main.friend

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme

// Search icon shown in front of the input field
internal val FriendSearchLeadingIcon: @Composable () -> Unit = {
  Image(
    painter = Painter(AppTheme.mipmap.icon_friend_search_skin()),
    contentDescription = "输入框前面的图标",
    modifier = Modifier
      .padding(start=0.dp, top=2.dp, end=6.dp)
      .size(15.dp))
}
