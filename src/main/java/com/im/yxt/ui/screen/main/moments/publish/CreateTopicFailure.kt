package com.im.yxt.ui.screen.main.moments.publish

import com.hjq.toast.Toaster
import com.im.yxt.common.network.getAppError
import timber.log.Timber

/**
 * Creating a topic failed: show error toast and reset loading state.
 */
internal suspend fun PublishViewModel.createTopicFailure(exception: Throwable) {
    Timber.e("创建话题失败：${exception.getAppError()}")

    // Loading is reset before the toast; the error detail is only logged, not shown.
    setState(CreateTopicErrorState)

    Toaster.show("创建话题失败，请重试")
}
