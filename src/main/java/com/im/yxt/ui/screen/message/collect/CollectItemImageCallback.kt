/*
 * Receives a collected image item and takes no action on it.
 */
package com.im.yxt.ui.screen.message.collect

import com.im.yxt.common.network.entity.ContentBean

private object CollectItemImageCallback : (ContentBean.Image) -> Unit {
    override fun invoke(image: ContentBean.Image) {
    }
}
