/*
 * Applies new group info by updating the UI state first, then saving the bean on the IO
 * dispatcher, then optionally showing a success toast.
 */
package com.im.yxt.ui.screen.message.group

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.GroupBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateGroupInfoSave(
    model: GroupSettingViewModel,
    bean: GroupBean,
    showSuccessToast: Boolean,
) {
    model.setState {
        updateGroupInfoMapState(
            state = this,
            bean = bean,
            model = model,
        )
    }
    // The upsert runs off the main thread, and the toast waits until it returns.
    withContext(Dispatchers.IO) {
        updateGroupInfoUpsert(
            model = model,
            bean = bean,
        )
    }
    if (showSuccessToast) {
        Toaster.show("修改成功")
    }
}
