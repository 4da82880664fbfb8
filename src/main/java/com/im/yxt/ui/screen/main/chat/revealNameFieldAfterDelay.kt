/*
 * Waits 80 ms and then asks the requester to bring its target into view.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

 internal suspend fun BringIntoViewRequester.revealNameFieldAfterDelay() {
    delay(80)
    bringIntoView()
}
