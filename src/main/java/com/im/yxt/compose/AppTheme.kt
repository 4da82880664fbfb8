/*
 * Gathers the app's theme values in one object. Colors, mipmaps and dimens come from composition
 * locals, so they can only be read inside a composition. It also offers landscape detection, fixed
 * typography and two app-wide observable flags.
 */
package com.im.yxt.compose

import android.content.res.Configuration
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calnovo.resource.KRRes

object AppTheme {

    /**
     * Resolves to whatever LocalColor provides at this point in the tree, or to lightColor by
     * default.
     */
    val colors: KRRes.colors
        @Composable
        get() = LocalColor.current

    val mipmap: KRRes.mipmaps
        @Composable
        get() = LocalMipmaps.current

    /**
     * Reading LocalConfiguration in composition makes callers recompose when the orientation
     * changes.
     */
    @Composable
    fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * This flag is global rather than per-composition: setting isDark().value recomposes every
     * composable reading it.
     */
    private val dark = mutableStateOf(false)

    /**
     * Returns the MutableState itself, so callers can both observe the flag and set it.
     */
    fun isDark(): MutableState<Boolean> = dark

    // kin 场景：StatusPage 的按钮改为圆角
    private val kinScene = mutableStateOf(false)

    fun isKinScene(): MutableState<Boolean> = kinScene

    val dimens: KRRes.dimens
        @Composable
        get() = LocalDimens.current

    /**
     * Only these four styles are set. Typography fills every other style with its Material 3
     * defaults.
     */
    val typography = Typography(
        displaySmall = TextStyle(
            fontSize = 20.sp,        // 比 bodyLarge 大
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 28.sp
        ),

        titleLarge = TextStyle(
            fontSize = 18.sp,        // 比主标题小
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 28.sp
        ),
        // 默认正文，16sp
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        ),
        // label 小字，11sp
        labelSmall = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp
        )
    )
}
