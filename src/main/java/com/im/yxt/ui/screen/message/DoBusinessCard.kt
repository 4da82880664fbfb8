/*
 * Opens the person-info screen for the user in a business-card message, and marks the visit with
 * the card add-friend source.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils

fun MessageViewModel.doBusinessCard(msg: MessageBean) {
    //businessCard
    val friendBean = ContentBean.toFriendBean(msg.content)
    // The friend id is read from the message content.
    MainJumpUtils.gotoPersonInfoScreen(
        friendBean.friendId,
        ApplyFriendUtils.AddFriendSource.CARD.type
    )
}
