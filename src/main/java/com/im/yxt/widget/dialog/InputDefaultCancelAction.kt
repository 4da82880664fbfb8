/*
 * A shared, stateless cancel action whose invocation does nothing.
 */
package com.im.yxt.widget.dialog

private object InputDefaultCancelAction : Function0<Unit> {
    override fun invoke() = Unit
}
