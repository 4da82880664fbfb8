/*
 * A click callback that ignores the MessageBean it is given.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

private val NoOpBusinessCardMessageClick: (MessageBean) -> Unit = { }
