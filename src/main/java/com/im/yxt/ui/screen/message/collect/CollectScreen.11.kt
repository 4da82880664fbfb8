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

//预览
@Preview
@Composable
private fun ScreenPreview3() {
    // Tab items from CollectUtils are copied into a default State, so CollectItem gets the same
    // tab list the screen uses rather than an empty one.
    var state = CollectContract.State()
    state = state.copy(
        items = CollectUtils.getCollectTabItems(),
    )
    // The fixed 150.dp height bounds the preview, so long content has to fit inside a limited area
    // rather than growing freely.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // The same long content and time are used in all three previews, so only the type changes
        // between them. Any layout difference between previews comes from the type alone.
        val item = CollectBean(
            collectTime = 1761235337000L, author = "王小明",
            content = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4"
            , type = CollectUtils.CollectType.VIDEO.type
        )
        // The empty lambda means clicks do nothing in the preview.
        CollectItem(state, {}, item)
    }
}

@Preview
@Composable
private fun ScreenPreview4() {
    var state = CollectContract.State()
    state = state.copy(
        items = CollectUtils.getCollectTabItems(),
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // This matches ScreenPreview3 except for the FILE type.
        val item = CollectBean(
            collectTime = 1761235337000L, author = "王小明",
            content = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4"
            , type = CollectUtils.CollectType.FILE.type
        )
        CollectItem(state, {}, item)
    }
}

@Preview
@Composable
private fun ScreenPreview5() {
    var state = CollectContract.State()
    state = state.copy(
        items = CollectUtils.getCollectTabItems(),
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // This matches ScreenPreview3 except for the VOICE type.
        val item = CollectBean(
            collectTime = 1761235337000L, author = "王小明",
            content = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4"
            , type = CollectUtils.CollectType.VOICE.type
        )
        CollectItem(state, {}, item)
    }
}
