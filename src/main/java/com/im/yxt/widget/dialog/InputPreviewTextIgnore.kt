/*
 * A single-argument action that takes a string and ignores it.
 */
package com.im.yxt.widget.dialog

private object InputPreviewTextIgnore : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
