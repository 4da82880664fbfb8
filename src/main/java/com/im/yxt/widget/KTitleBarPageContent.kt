package com.im.yxt.widget

import androidx.compose.runtime.Composable

/**
 * [KTitleBarPage] 中 Surface 的 content 参数 Func2 封装
 */
class KTitleBarPageContent constructor(
  private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Only forwards to the wrapped content; no padding or styling is added here.
    content()
  }
}
