/*
 * A long-press callback that discards both the message and offset.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset

import com.im.yxt.common.network.entity.MessageBean

private val NoOpBusinessCardMessageLongPress: (MessageBean, Offset) -> Unit = { _, _ -> }
