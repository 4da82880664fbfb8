package com.im.yxt.ui.screen.login.register

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Must be called from a coroutine; if it is cancelled during the delay, the scroll never happens.
 */
suspend fun bringCaptchaIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    // Short pause before scrolling the field into view
    delay(80)
    bringIntoViewRequester.bringIntoView()
}
