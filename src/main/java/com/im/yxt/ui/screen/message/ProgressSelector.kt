/*
 * Selects upload progress from image or file content; any other value maps to Unit.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ContentBean

class ProgressSelector : (Any) -> Any {

    override fun invoke(it: Any) = when (it) {
        is ContentBean.Image -> it.progress
        is ContentBean.File -> it.progress
        else -> Unit
    }
}
