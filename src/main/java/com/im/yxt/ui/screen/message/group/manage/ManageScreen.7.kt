package com.im.yxt.ui.screen.message.group.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

@Composable
private fun ScreenPreview() {
    // A null flow and a no-op onEvent let the skeleton render from default State alone.
    ScreenSkeleton(state = ManageContract.State(), onEvent = {}, flow = null)
}

@Preview(showSystemUi = false)
@Composable
private fun ScreenPreview2() {
    val state = ManageContract.State()
    // Supplies a backdrop colour behind the dialog.
    Box(
        modifier = Modifier.background(Color(AppTheme.colors.color_background_secondary50_night()))
    ) {
        SetHeaderDialog(state = state, { })
    }
}
