/*
 * Cleanup result for a Compose DisposableEffect: dispose removes the observer from the owner's
 * lifecycle, so it gets no more lifecycle events once the effect leaves composition.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

 class ChatsScreenDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
