/*
 * Chooses which of several composable slots fills a screen region, based on a LayoutStatus value,
 * and supplies remembered holders for the settings of the loading, error, empty and network-error
 * states. IKStatusLayout decides how the container is sized, then hands the slots to
 * StatusLayoutContent, which checks connectivity before it looks at the status. Each remember
 * helper builds its holder once for its position in the composition. Because remember is called
 * without keys, arguments passed on later recompositions never reach the stored holder.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import com.im.yxt.common.utils.NetworkUtils

@Composable
fun IKStatusLayout(
    modifier: Modifier = Modifier,
    status: LayoutStatus,
    content: @Composable () -> Unit,
    loading: @Composable () -> Unit,
    error: @Composable () -> Unit,
    empty: @Composable () -> Unit,
    maintenanceError: @Composable () -> Unit,
    networkError: @Composable () -> Unit
) {
    // A successful state wraps its height so the real content sets the size. Every other state
    // fills the available space so its placeholder sits centred in the whole region.
    if (status == LayoutStatus.SUCESSS) {
        Box(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The slots are passed by position, and networkError comes before maintenanceError
            // here, which is the reverse of this function's own parameter order. Keep both call
            // sites in step with StatusLayoutContent's signature when reordering.
            StatusLayoutContent(status, content, loading, error, empty, networkError, maintenanceError)
        }
    } else {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            StatusLayoutContent(status, content, loading, error, empty, networkError, maintenanceError)
        }
    }
}

@Composable
private fun StatusLayoutContent(
    status: LayoutStatus,
    content: @Composable () -> Unit,
    loading: @Composable () -> Unit,
    error: @Composable () -> Unit,
    empty: @Composable () -> Unit,
    networkError: @Composable () -> Unit,
    maintenanceError: @Composable () -> Unit
) {
    // Outside of previews, a missing network connection overrides every other status
    if (!LocalInspectionMode.current) {
        // If the device reports no network, the network-error slot replaces whatever the status
        // asks for, even SUCESSS. The early return skips the status dispatch below.
        if (!NetworkUtils.isAvailable(LocalContext.current)) {
            networkError()
            return
        }
    }
    // The when has no else branch, so adding a LayoutStatus value makes this fail to compile until
    // that value is handled here.
    when (status) {
        LayoutStatus.LOADING -> {
            loading()
        }

        LayoutStatus.SUCESSS -> {
            content()
        }

        LayoutStatus.EMPTY -> {
            empty()
        }

        LayoutStatus.ERROR -> {
            error()
        }

        LayoutStatus.NETWORK_ERROR -> {
            networkError()
        }

        LayoutStatus.MAINTENANCE -> {
            maintenanceError()
        }

        // NULL draws an empty full-size box, so the region keeps its space while showing nothing.
        LayoutStatus.NULL -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) { }
        }
    }
}


@Composable
fun rememberKLayoutStatus(): KLayoutStatus {
    // The same KLayoutStatus instance is returned on every recomposition at this call site.
    return remember { KLayoutStatus() }
}


@Composable
fun rememberKLayoutStatusLoading(): KLayoutStatusLoading {
    return remember { KLayoutStatusLoading() }
}

@Composable
fun rememberKLayoutStatusError(
    errorImgResId: Int? = null,
    errorCode: Int? = null,
    errorMsg: String? = null,
    retryMsg: String? = null,
    retryBtnColor: Int? = null,
    customizeError: (@Composable (Int) -> Unit)?,
    customizeRetryBtn: (@Composable (Int) -> Unit)?,
    onRetryBtnClick: ((Int) -> Unit)?
): MutableState<KLayoutStatusError> {
    return remember {
        // A null errorCode becomes -1. Every other argument is stored as given, nulls included.
        // Wrapping the holder in MutableState lets callers swap in a new configuration by
        // assigning value.
        mutableStateOf(KLayoutStatusError().apply {
            this.errorMsg = errorMsg
            this.errorCode = errorCode ?: -1
            this.errorImgResId = errorImgResId
            this.retryMsg = retryMsg
            this.retryBtnColor = retryBtnColor
            this.customizeError = customizeError
            this.customizeErrorRetry = customizeRetryBtn
            this.onRetryClick = onRetryBtnClick
        })
    }
}

@Composable
fun rememberKLayoutStatusEmpty(
    emptyImgResId: Int? = null, // 空数据图标
    emptyImgResIdNight: Int? = null, // 黑夜空数据图标
    emptyCode: Int? = null,  // 默认状态码
    emptyMsg: String? = null,// 默认状态码描述信息
    emptyBtnMsg: String? = null,// 按钮文字
    emptyBtnColor: Int? = null,
    emptyImgSize: Dp? = null,

    //自定义空数据页面
    customizeEmpty: (@Composable (Int) -> Unit)? = null,
    //自定义按钮
    customizeEmptyBtn: (@Composable (Int) -> Unit)? = null,
    onEmptyBtnyClick: ((Int) -> Unit)? = null
):MutableState<KLayoutStatusEmpty> {
    return remember {
        mutableStateOf(
            KLayoutStatusEmpty().apply {
                // As with the error holder, a missing emptyCode is stored as -1, so readers of the
                // code can expect a non-null number.
                this.emptyCode = emptyCode ?: -1
                this.emptyMsg = emptyMsg
                this.emptyImgResId = emptyImgResId
                this.emptyImgResIdNight = emptyImgResIdNight
                this.customizeEmpty = customizeEmpty
                this.emptyBtnMsg = emptyBtnMsg
                this.emptyBtnColor = emptyBtnColor
                this.emptyImgSize = emptyImgSize
                this.customizeEmptyBtn = customizeEmptyBtn
                this.onEmptyBtnyClick = onEmptyBtnyClick
            }
        )
    }
}

@Composable
fun rememberKLayoutStatusNetworkError(
    networkErrorMsg: String? = null,
    networkErrorImgResId: Int? = null,
    //自定义页面
    customizeNetworkEorror: (@Composable () -> Unit)? = null,
): MutableState<KLayoutStatusNetworkError> {
    return remember {
        // Only the message, the image resource and the optional custom composable are stored. This
        // holder has no code or retry settings.
        mutableStateOf(KLayoutStatusNetworkError().apply {
            this.networkErrorMsg = networkErrorMsg
            this.networkErrorImgResId = networkErrorImgResId
            this.customizeNetworkEorror = customizeNetworkEorror
        })
    }
}

/**
 * This overload builds a KLayoutStatusLoading rather than a network-error holder. It is told apart
 * from the one above only by its parameter types, with Int? first here and String? first there.
 */
@Composable
fun rememberKLayoutStatusNetworkError(
    loadingImgResId: Int? = null,
    loadingMsg: String? = null,
    //自定义页面
    customizeLoading: (@Composable () -> Unit)? = null,

    ): MutableState<KLayoutStatusLoading> {
    return remember {
        mutableStateOf(KLayoutStatusLoading().apply {
            this.loadingImgResId = loadingImgResId
            this.loadingMsg = loadingMsg
            this.customizeLoading = customizeLoading

        })
    }
}
