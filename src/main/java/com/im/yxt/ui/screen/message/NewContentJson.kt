/*
 * Serializes image or file content to a content string; any other value, null included, gives an
 * empty string.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ContentBean

internal fun newContentJson(b: Any?): String {
    return when {
        b is ContentBean.Image -> ContentBean.toContentStr(b)
        b is ContentBean.File -> ContentBean.toContentStr(b)
        else -> ""
    }
}
