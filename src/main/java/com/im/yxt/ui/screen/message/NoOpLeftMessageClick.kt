/*
 * A click callback that returns immediately without using its message.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

private val NoOpLeftMessageClick: (MessageBean) -> Unit = { }
