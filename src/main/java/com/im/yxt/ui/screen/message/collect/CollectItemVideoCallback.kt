/*
 * Receives a file item and takes no action on it when invoked.
 */
package com.im.yxt.ui.screen.message.collect

import com.im.yxt.common.network.entity.ContentBean

private object CollectItemVideoCallback : (ContentBean.File) -> Unit {
    override fun invoke(file: ContentBean.File) {
    }
}
