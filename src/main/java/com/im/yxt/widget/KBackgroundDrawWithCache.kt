/*
 * Adapts a drawWithCache block: for the cache scope it is given, it registers a
 * KBackgroundOnDrawBehind for the held bitmap, which draws behind the content.
 */
package com.im.yxt.widget

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.ImageBitmap

/** [KBackground] 的 drawWithCache 的回调 Func1 封装 */
class KBackgroundDrawWithCache constructor(
  private val imageBitmap: ImageBitmap,
) : (CacheDrawScope) -> DrawResult {
  override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
    return cacheDrawScope.onDrawBehind(KBackgroundOnDrawBehind(imageBitmap))
  }
}
