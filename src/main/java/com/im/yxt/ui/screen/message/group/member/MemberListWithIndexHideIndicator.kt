/*
 * Suspends for 300 ms and then clears the flag, but if the coroutine is cancelled during the
 * delay, the flag stays unchanged.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** 延迟 300ms 后隐藏中央指示器。 */
internal suspend fun memberListWithIndexHideIndicator(showCenterIndicator: MutableState<Boolean>) {
    delay(300)
    showCenterIndicator.value = false
}
