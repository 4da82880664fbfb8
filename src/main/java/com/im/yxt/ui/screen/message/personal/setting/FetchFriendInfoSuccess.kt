/*
 * Stores fetched friend info in screen state and copies its top, do-not-disturb and block flags
 * into separate fields.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.FriendBean

internal suspend fun PersonalSettingViewModel.fetchFriendInfoSuccess(bean: FriendBean) {
    setState { copy(friendInfo = bean, isTop = bean.isTop, isDnd = bean.isDnd.orFalse(), isBlackList = bean.isBlockUser.orFalse()) }
}
