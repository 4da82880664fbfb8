package com.im.yxt.ui.screen.message.record.imgvideo

import androidx.compose.runtime.Composable

// 标题栏右侧的自定义操作区，为空
internal val RecordImgVideoTitleActions: @Composable () -> Unit = {
}
