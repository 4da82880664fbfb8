/*
 * Turns a LiveData into a Compose MutableState. It observes the LiveData while the composable is
 * present and stops observing when it leaves.
 */
package com.im.yxt.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * livedata 转 MutableState
 */
@Composable
fun <T : Any?> LiveData<T>.observeAsMutableState(
    initialValue: T,
): MutableState<T> {
    // neverEqualPolicy makes every emission count as a change, even one equal to the current
    // value, so each emission triggers recomposition.
    val state = remember { mutableStateOf(initialValue, neverEqualPolicy()) }
    // observeForever is not tied to any lifecycle, so the observer must be removed in onDispose.
    // Keying the effect on this LiveData re-subscribes if the receiver changes.
    DisposableEffect(this) {
        val observer = Observer<T> { state.value = it }
        observeForever(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
