/*
 * Picks the 43dp chat-list avatar from the chat's type. System and helper chats draw a local
 * painter chosen by type, and other chats load the remote avatar URL through KAsyncRoundedImage.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.widget.KAsyncRoundedImage

@Composable
fun ChatHeaderAvatar(item: ChatBean) {
    // Only these two types skip the network load. Every other type, including unknown ones, takes
    // the async branch.
    if (item.chatType == ChatsContract.ChatType.SYSTEM.type || item.chatType == ChatsContract.ChatType.HELPER.type) {
        Image(
            painter = GetAvatarByChatType(item.chatType),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 0.dp)
                .size(43.dp),
            contentScale = ContentScale.FillWidth
        )
    } else {
        // A null avatar becomes an empty URL, and the type-based resource from
        // GetAvatarByChatTypeRes is passed alongside it.
        KAsyncRoundedImage(
            imgUrl = item.avatar ?: "",
            GetAvatarByChatTypeRes(item.chatType),
            modifier = Modifier
                .padding(top = 0.dp)
                .size(43.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}
