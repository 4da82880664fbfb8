/*
 * A general message click callback with an empty body.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.MessageBean

private val NoOpMessageClick: (MessageBean) -> Unit = { }
