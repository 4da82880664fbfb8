/*
 * Maps a chat type number to a theme mipmap resource id by comparing it with
 * ChatsContract.ChatType values, and GetAvatarByChatType turns that id into a Painter.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.runtime.Composable
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme

/**
 * 按会话类型取默认头像资源：群聊、系统消息、文件助手各用自己的图标（与通讯录固定入口相同），其余用默认头像。
 */
@Composable
fun GetAvatarByChatTypeRes(chatType: Int): Int = when (chatType) {
    ChatsContract.ChatType.GROUP.type -> AppTheme.mipmap.icon_friend_group_skin()
    ChatsContract.ChatType.SYSTEM.type -> AppTheme.mipmap.icon_chat_sys_skin()
    ChatsContract.ChatType.HELPER.type -> AppTheme.mipmap.icon_chat_helper_skin()
    else -> AppTheme.mipmap.avatar_default_skin()
}

/** 按会话类型取默认头像的 Painter */
@Composable
fun GetAvatarByChatType(chatType: Int) = GetAvatarByChatTypeRes(chatType).Painter()
