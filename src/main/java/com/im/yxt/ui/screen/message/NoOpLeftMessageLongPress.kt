/*
 * A long-press handler that ignores the MessageBean and the Offset.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset

import com.im.yxt.common.network.entity.MessageBean

private val NoOpLeftMessageLongPress: (MessageBean, Offset) -> Unit = { _, _ -> }
