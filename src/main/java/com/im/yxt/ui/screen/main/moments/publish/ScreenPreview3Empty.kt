/*
 * A no-argument callback whose invoke does nothing at all.
 */
package com.im.yxt.ui.screen.main.moments.publish

import kotlin.Unit

object ScreenPreview3Empty : Function0<Unit> {
    override fun invoke() {}
}
