/*
 * Compose unit conversions that read the density from LocalDensity. Because of that, they can only
 * be called from composable code.
 */
package com.im.yxt.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }


@Composable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

/**
 * Goes through pixels, so both density and font scale affect the result.
 */
@Composable
fun spToDp(sp: TextUnit): Dp = with(LocalDensity.current) { sp.toPx().toDp() }
