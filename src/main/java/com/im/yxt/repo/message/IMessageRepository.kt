/*
 * Declares suspend operations that each return a Flow: clearing a private chat's history with a
 * cancelTop flag, filing private or group reports, forwarding to private or group chats, and
 * paging through system messages or marking them read.
 */
package com.im.yxt.repo.message

import com.im.yxt.common.network.entity.ForwardReq
import com.im.yxt.common.network.entity.ReportReq
import com.im.yxt.common.network.entity.SystemBean
import kotlinx.coroutines.flow.Flow

interface IMessageRepository {

    //清除消息记录
    suspend fun clearMessagePrivate(friendId: Long,cancelTop:Boolean): Flow<Any>

    //创建私聊举报类型
    suspend fun createComplainPrivate(req: ReportReq): Flow<Any>
    //创建群组举报类型
    suspend fun createComplainGroup(req: ReportReq): Flow<Any>

    //私聊转发
    suspend fun forwardPrivate(req: ForwardReq): Flow<Any>
    //群聊转发
    suspend fun forwardGroup(req: ForwardReq): Flow<Any>

    //系统消息列表
    suspend fun getSystemMessageList(pageNo:Int,pageSize:Int): Flow<List<SystemBean>>

    //系统消息已读
    suspend fun systemMessageRead(): Flow<Any>
}
