/*
 * Launches suspending work in one shared app-level scope on Dispatchers.Default; SupervisorJob
 * keeps one failed launch from cancelling the others.
 */
package com.im.yxt.common.extensions

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

val applicationScope = CoroutineScope(SupervisorJob())

fun Application.launch(
    block: suspend CoroutineScope.() -> Unit
) {
    applicationScope.launch(block = block)
}
