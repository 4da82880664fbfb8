/*
 * A long-press handler whose lambda ignores both of its arguments.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset

import com.im.yxt.common.network.entity.MessageBean

private val NoOpNoticeMessageLongPress: (MessageBean, Offset) -> Unit = { _, _ -> }
