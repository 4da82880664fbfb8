/*
 * Stops any playing audio, then hides the soft keyboard when the owning DisposableEffect is
 * disposed; keyboard errors are swallowed so disposal still completes.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

import unnamed.AudioPlayerManager

class KeyboardHideOnDispose(private val keyboardController: SoftwareKeyboardController?) :
    DisposableEffectResult {
    override fun dispose() {
        if (AudioPlayerManager.isPlaying) {
            AudioPlayerManager.stop()
        }
        
        try {
            // A null controller skips hiding.
            keyboardController?.hide()
        } catch (e: Exception) {
            // 忽略异常
        }
    }
}
