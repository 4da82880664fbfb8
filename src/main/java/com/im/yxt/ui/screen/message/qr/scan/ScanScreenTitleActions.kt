package com.im.yxt.ui.screen.message.qr.scan

import androidx.compose.runtime.Composable

internal object ScanScreenTitleActions {
  // The app bar's content slot stays empty on the scan screen.
  @Composable
  fun invoke() {
  }
}
