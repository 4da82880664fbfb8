/*
 * A no-argument callback whose invoke returns without any effect.
 */
package com.im.yxt.ui.screen.main.moments.publish

import kotlin.Unit

object ScreenPreview2Empty : Function0<Unit> {
    override fun invoke() {
        // no-op preview stub
    }
}
