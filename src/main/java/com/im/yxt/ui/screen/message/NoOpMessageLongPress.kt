/*
 * A long-press callback taking a message and offset, doing nothing.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.ui.geometry.Offset

import com.im.yxt.common.network.entity.MessageBean

private val NoOpMessageLongPress: (MessageBean, Offset) -> Unit = { _, _ -> }
