/*
 * Defines composition locals that default to KRRes resource holders. The colors and mipmaps
 * holders are built lazily once and then shared.
 */
package com.im.yxt.compose

import androidx.compose.runtime.compositionLocalOf
import com.calnovo.resource.KRRes

internal val lightColor by lazy { KRRes.colors() }

internal val LocalDimens = compositionLocalOf { KRRes.dimens() }

val LocalColor = compositionLocalOf { lightColor }

val LocalMipmaps = compositionLocalOf { lightMipmap }

internal val lightMipmap by lazy { KRRes.mipmaps() }
