/*
 * A no-argument callback that returns Unit and has no effect.
 */
package com.im.yxt.ui.screen.main.moments.setting

internal object SkeletonNoOpAction2 : () -> Unit { override fun invoke() = Unit }
