/*
 * Wraps screen content in a Box aligned to its top-start corner, and each variant differs only in
 * its size and padding. Most variants fill the width and then wrap content size, so the padded box
 * takes its content's size and is centered in the available width. KPaddingBody1 picks one of two
 * variants from the current orientation.
 */
package com.im.yxt.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.im.yxt.compose.AppTheme

/**
 * 通用的一级页面（页面的主内容）
 */
@Composable
fun KPaddingBody(content: @Composable() () -> Unit) {
    // Unlike the other variants, this one also fills the full height, with the padding inside that
    // space.
    Box(
        Modifier
            .fillMaxSize()
            .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * 横屏时无内边距，竖屏时使用 KVerticalPaddingBody1
 */
@Composable
fun KPaddingBody1(content: @Composable() () -> Unit) {
    // In landscape the padding is zero, and in portrait the padding is 8dp top and 20dp bottom.
    if (AppTheme.isLandscape()) {
        KHorizontalPaddingBody(
            horizontalPadding = 0.dp,
            verticalPadding = 0.dp,
            content = content
        )
    } else {
        KVerticalPaddingBody1(content = content)
    }
}

/**
 * 第二页面的内容
 */
@Composable
fun KVerticalPaddingBody(content: @Composable() () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * 第二页面的内容, top padding 小
 */
@Composable
fun KVerticalPaddingBody1(
    modifier: Modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 20.dp),
    content: @Composable() () -> Unit
) {
    // A modifier passed by the caller replaces the whole default chain, padding included, rather
    // than adding to it.
    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * 横向二级页面的内容
 */
@Composable
fun KHorizontalPaddingBody(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 14.dp,
    verticalPadding: Dp = 0.dp,
    content: @Composable() () -> Unit
) {
    // The caller's modifier comes first, so its effects apply outside the fill, wrap and padding
    // added here.
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * no padding 页面的内容
 */
@Composable
fun KNoPaddingBody(content: @Composable() () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
