package com.im.yxt.ui.screen.login.register

import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * 注册页各部分的预览：浅色与深色各一份。
 */
@PreviewLightDark
annotation class XyPreview
