/*
 * Gives composables the theme's primary skin text color, used for enabled buttons.
 */
package com.im.yxt.common.utils

import androidx.compose.runtime.Composable
import com.im.yxt.compose.AppTheme

object MyColorUtil {
    /** 可点按钮（标题栏“完成”等）的文字颜色资源。 */
    @Composable
    fun getBtnEnable(): Int = AppTheme.colors.color_text_primary_skin()
}
