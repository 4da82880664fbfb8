/*
 * Counts down from total to 0, one value per second, in a flow launched in the given scope; the
 * returned Job cancels it, and onFinish also runs on cancellation.
 */
package com.im.yxt.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: () -> Unit = {},
    onFinish: () -> Unit = {}
): Job {
    return flow {
        (total downTo 0).forEach {
            emit(it)
            // Also runs after 0, so onFinish comes about one second after the final tick; total 3
            // ticks 3, 2, 1, 0.
            delay(1000)
        }
    }.flowOn(Dispatchers.IO)
        .onStart { onStart() }
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .launchIn(scope = scope)
}
