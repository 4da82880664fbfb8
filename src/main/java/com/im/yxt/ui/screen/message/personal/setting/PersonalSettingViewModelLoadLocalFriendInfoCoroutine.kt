/*
 * Looks up the peer's friend record in localFriendRepo by its peerId string and, on the main
 * dispatcher, copies it and its top, dnd and block flags into state.
 */
package com.im.yxt.ui.screen.message.personal.setting

import com.im.yxt.common.extensions.orFalse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载本地好友信息
 */
internal suspend fun PersonalSettingViewModel.loadLocalFriendInfoCoroutine() {
    val friend = localFriendRepo.getOne(peerId.toString())
    withContext(Dispatchers.Main) {
        // If no record is found, state stays unchanged.
        friend?.let { remoteFriendEntity ->
            setState {
                copy(
                    friendInfo = remoteFriendEntity,
                    isTop = remoteFriendEntity.isTop, isDnd = remoteFriendEntity.isDnd.orFalse(),
                    isBlackList = remoteFriendEntity.isBlockUser.orFalse()
                )
            }
        }
    }
}
