/*
 * A key function that returns null for every item it receives.
 */
package com.im.yxt.ui.screen.main.moments.publish

object MediaGridNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
