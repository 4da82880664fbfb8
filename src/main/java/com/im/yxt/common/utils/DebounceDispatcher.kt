/*
 * Debounces actions: each dispatch cancels the pending one, so only the latest action runs on Main
 * after delayMillis of quiet.
 */
package com.im.yxt.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceDispatcher(
    private val delayMillis: Long = 50L,
    private val coroutineScope: CoroutineScope
) {
    private var currentJob: Job? = null

    fun dispatch(action: () -> Unit) {
        // Cancel the previous job if it exists
        currentJob?.cancel()

        currentJob = coroutineScope.launch(Dispatchers.Main) {
            // A cancel during this wait drops the action.
            delay(delayMillis)
            action()
        }
    }
}
