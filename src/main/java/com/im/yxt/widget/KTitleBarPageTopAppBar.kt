package com.im.yxt.widget

import androidx.compose.runtime.Composable

/** [KTitleBarPage] 的 topAppBar 的回调 Func2 封装 */
class KTitleBarPageTopAppBar constructor(
  private val topAppBar: @Composable () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Forwards to the wrapped slot unchanged and adds no layout of its own.
    topAppBar()
  }
}
