/*
 * A shared, stateless dismiss action whose invocation has no effect.
 */
package com.im.yxt.widget.dialog

private object InputDefaultDismissAction : Function0<Unit> {
    override fun invoke() = Unit
}
