package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.compose.AppTheme

@Preview
@Composable
private fun QRScreenPreview() {
    // Only tabItems is set, so every other State field keeps its default value.
    val state = CollectContract.State(
        tabItems = CollectUtils.collectTabItems
    )
    // The event handler is a no-op and the last argument is null, so the skeleton renders from
    // state alone.
    ScreenSkeleton(state, {}, null)
}

@Preview
@Composable
private fun ScreenPreview1() {
    val state = CollectContract.State(
        tabItems = CollectUtils.collectTabItems
    )
    // A full-width box 150dp tall, with the skin's primary text colour as its background, holds
    // the single item centred.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // The bean is passed positionally after the named state and onEvent arguments.
        CollectItem(
            state = state,
            onEvent = {},
            CollectBean(type = CollectUtils.CollectType.TEXT.type, content = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6de1\u5b9a\u6de1\u5b9a\u7684", addTime = 1761235337000, userName = "李四")
        )
    }
}

@Preview
@Composable
private fun ScreenPreview2() {
    val state = CollectContract.State(
        tabItems = CollectUtils.collectTabItems
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // The same long content as the TEXT preview is used here, but typed IMAGE.
        CollectItem(
            state = state,
            onEvent = {},
            CollectBean(type = CollectUtils.CollectType.IMAGE.type, content = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4", addTime = 1761235337000, userName = "李四")
        )
    }
}
