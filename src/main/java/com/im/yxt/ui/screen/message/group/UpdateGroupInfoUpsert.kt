/*
 * Writes the group bean into the view model's local data repository.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.entity.GroupBean

suspend fun updateGroupInfoUpsert(model: GroupSettingViewModel, bean: GroupBean) {
    model.localDataRepo.upsert(bean)
}
