package com.im.yxt.ui.screen.message.record.imgvideo

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// 宫格中的正方形占位项
internal val RecordImgVideoPlaceholderCell: @Composable LazyGridItemScope.(Int) -> Unit = {
    Box(modifier = Modifier.aspectRatio(1f))
}
