/*
 * Takes the outer PaddingValues and wraps the given content in a transparent Surface padded by
 * them, with the content passed through KTitleBarPageContent. The orientation that AppTheme
 * reports picks the padding: landscape keeps only the top and bottom insets, and other
 * orientations use all four sides.
 */
package com.im.yxt.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.im.yxt.compose.AppTheme

/**
 * [KTitleBarPage] 的 Surface 的 content 参数 Func2 封装.
 */
class KTitleBarPageSurface constructor(
  private val content: @Composable () -> Unit,
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(padding: PaddingValues) {
    Surface(
      modifier =
        if (AppTheme.isLandscape()) {
          // Start and end are forced to zero, so in landscape the content spans the full width
          // even when the padding values carry side insets.
          Modifier.padding(
            start = 0.dp,
            top = padding.calculateTopPadding(),
            end = 0.dp,
            bottom = padding.calculateBottomPadding()
          )
        } else {
          // All four sides are applied, and start and end follow the current layout direction.
          Modifier.padding(padding)
        },
      color = Color.Transparent,
      content = KTitleBarPageContent(content)
    )
  }
}
