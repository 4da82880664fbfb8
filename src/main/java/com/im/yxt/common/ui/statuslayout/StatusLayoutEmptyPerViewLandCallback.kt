/*
 * Provides a no-op callback for the empty-state button that accepts any code, including null.
 */
package com.im.yxt.common.ui.statuslayout

/**
 * 预览用的空状态按钮点击回调 (不做任何处理)
 */
internal object StatusLayoutEmptyPerViewLandCallback : (Int?) -> Unit {
    override fun invoke(code: Int?) {
    }
}
