/*
 * A stateless no-argument action that does nothing on every call.
 */
package com.im.yxt.widget.dialog

private object InputPreviewNoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
