package com.im.yxt.ui.screen.message.qr.scan

import androidx.compose.runtime.Composable

internal object ScanScreenLambda1 {
  // The app bar's content slot stays empty on the scan screen.
  @Composable
  fun invoke() {
  }
}
