package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ContentBean

internal object ProgressSelector : Function1<Any, Any> {
    /**
     * Only Image and File carry progress; any other value maps to Unit.
     */
    override fun invoke(it: Any): Any {
        return when (it) {
            is ContentBean.Image -> it.progress
            is ContentBean.File -> it.progress
            else -> {}
        }
    }
}
