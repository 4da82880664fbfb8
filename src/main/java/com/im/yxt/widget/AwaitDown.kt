package com.im.yxt.widget

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

// Waits for the first press, also accepting one that another handler already consumed.
suspend inline fun AwaitPointerEventScope.awaitDown(): PointerInputChange {
    // Under the default, a consumed down would be skipped and the wait would go on until an
    // unconsumed press arrived.
    return awaitFirstDown(requireUnconsumed = false)
}
