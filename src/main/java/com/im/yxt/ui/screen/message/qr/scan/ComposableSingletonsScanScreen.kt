/*
 * Holds the composable lambdas that wrap the scan screen's title bar and its empty actions slot.
 */
package com.im.yxt.ui.screen.message.qr.scan

import androidx.compose.runtime.Composable

internal val lambda2: @Composable () -> Unit = {
  ScanScreenTitleBar.invoke()
}

internal val lambda1: @Composable () -> Unit = {
  ScanScreenTitleActions.invoke()
}
