/*
 * Draws the "图片与视频" title bar, which pops the back stack on back and uses the empty lambda1 for
 * its actions.
 */
package com.im.yxt.ui.screen.message.record.imgvideo

import androidx.compose.runtime.Composable
import com.im.yxt.widget.KNavTitleCustomAppBar

internal val RecordImgVideoTitleBar: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "图片与视频",
        onBack = { RecordImgVideoNavBack.invoke() },
        actions = RecordImgVideoScreenLambdas.lambda1,
    )
}
