/*
 * Builds one composable slot per layout status and passes them, with the normal content, to
 * IKStatusLayout. Each slot first calls a custom composable held in its MutableState and otherwise
 * falls back to a default view fed by that same state, so callers change what is shown by writing
 * to those states.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun KStatusLayout(
    modifier: Modifier = Modifier,
    status: LayoutStatus? = null,
    statusLoading: MutableState<KLayoutStatusLoading>? = null,
    statusEmpty: MutableState<KLayoutStatusEmpty>? = null,
    statusError: MutableState<KLayoutStatusError>? = null,
    statusNetworkError: MutableState<KLayoutStatusNetworkError>? = null,
    statusMaintenanceError: MutableState<KLayoutStatusMaintenanceUiState?>? = null,
    statusNetworkUITypeCallBack: (() -> Unit)? = null,
    content: @Composable () -> Unit
){
    IKStatusLayout(
        modifier = modifier,
        status = status?:LayoutStatus.SUCESSS,
        content = content,
        loading = {
            statusLoading?.value?.customizeLoading?.invoke()?:StatusLayoutLoading(statusLoading = statusLoading)
        },
        error = {
            statusError?.value?.customizeError?.invoke(statusError.value!!.errorCode)?:StatusLayoutError(statusError)
        },
        empty = {
            statusEmpty?.value?.customizeEmpty?.invoke(statusEmpty.value!!.emptyCode)?:StatusLayoutEmpty(state = statusEmpty)
        },
        maintenanceError = {
            statusMaintenanceError?.value?.customizeMaintenanceError?.invoke()
        },
        networkError = {
            statusNetworkError?.value?.customizeNetworkEorror?.invoke()?:
            if (statusNetworkUITypeCallBack == null){
                StatusLayoutNetworkError(statusNetworkError)
            }else{
                // Keyed on the callback, so the wrapper lambda is reused across recompositions
                // until a different callback is passed.
                val callBack =
                    remember(statusNetworkUITypeCallBack) {
                        { statusNetworkUITypeCallBack.invoke() }
                    }
                NetworkErrorLayout(
                    callBack = callBack
                )
            }
        }
    )
}
