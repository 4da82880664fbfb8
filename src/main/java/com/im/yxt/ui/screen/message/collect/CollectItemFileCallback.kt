/*
 * Receives a collected file item and takes no action on it.
 */
package com.im.yxt.ui.screen.message.collect

import com.im.yxt.common.network.entity.ContentBean

private object CollectItemFileCallback : (ContentBean.File) -> Unit {
    override fun invoke(file: ContentBean.File) {
    }
}
