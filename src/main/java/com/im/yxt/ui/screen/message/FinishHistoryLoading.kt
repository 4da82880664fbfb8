/*
 * Returns a copy of the state with the loading indicator flag turned off.
 */
package com.im.yxt.ui.screen.message

internal fun finishHistoryLoading(it: MessageContract.State):
        MessageContract.State {
    return it.copy(
        isShowLoading = false
    )
}
