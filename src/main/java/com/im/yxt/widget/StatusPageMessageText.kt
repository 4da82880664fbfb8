/*
 * Button content that renders the message as 14sp text in the theme's common_basic_white colour.
 */
package com.im.yxt.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

/**
 * [StatusPage] 中 Button 的 content Func3 实现类
 */
class StatusPageMessageText constructor(
  private val msg: String,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(
    rowScope: RowScope,
  ) {
    val sp = 14.sp
    // The colour is read from AppTheme.colors on each composition and wrapped by the project's
    // Color helper.
    val color = Color(AppTheme.colors.common_basic_white())
    Text(
      text = msg,
      color = color,
      fontSize = sp,
    )
  }
}
