/*
 * Draws the scan screen's app bar with no divider. Back pops navigation, and the content slot
 * renders the empty actions composable.
 */
package com.im.yxt.ui.screen.message.qr.scan

import androidx.compose.runtime.Composable
import com.im.yxt.widget.KNavTitleCustomAppBar

internal object ScanScreenTitleBar {
  @Composable
  fun invoke() {
    KNavTitleCustomAppBar(
      title = "扫描二维码",
      showDivider = false,
      onBack = {
        ScanScreenBackAction.invoke()
      },
    ) {
      lambda1()
    }
  }
}
