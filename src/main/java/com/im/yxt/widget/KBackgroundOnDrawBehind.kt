/*
 * Draw-behind callback that paints the held bitmap from its top-left corner, sized to the current
 * draw area, and paints nothing while AppTheme reports a light theme.
 */
package com.im.yxt.widget

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.im.yxt.compose.AppTheme

/** [KBackground] 的 drawWithCache 中的 onDrawBehind 的回调 Func1 封装 */
class KBackgroundOnDrawBehind constructor(
  private val imageBitmap: ImageBitmap,
) : (DrawScope) -> Unit {
  override fun invoke(drawScope: DrawScope) {
    // 仅在深色主题下绘制背景图，并铺满整个绘制区域
    if (AppTheme.isDark().value) {
      // The size is cut to whole pixels, so 1080.7 x 600.2 becomes 1080 x 600. srcSize keeps its
      // default of the whole bitmap, so the image is stretched rather than cropped.
      drawScope.drawImage(
        image = imageBitmap,
        srcOffset = IntOffset.Zero,
        dstOffset = IntOffset.Zero,
        dstSize = IntSize(drawScope.size.width.toInt(), drawScope.size.height.toInt())
      )
    }
  }
}
