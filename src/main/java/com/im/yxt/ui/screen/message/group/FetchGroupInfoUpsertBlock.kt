/*
 * Hands the group bean to localDataRepo.upsert to store it locally.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.common.network.entity.GroupBean

internal suspend inline fun GroupSettingViewModel.fetchGroupInfoUpsertBlock(bean: GroupBean) {
    localDataRepo.upsert(bean)
}
