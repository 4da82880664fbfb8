/*
 * Implements IMessageRepository on top of ApiService, with each method wrapping one API call in
 * apiFlow and returning that Flow. Complaint, clearing, read, and forward calls pass their result
 * through unchanged. The system message list is instead turned from stored JSON strings into
 * SystemBean objects with formatted times.
 */
package com.im.yxt.repo.message

import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.apiFlow
import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.common.network.entity.ForwardReq
import com.im.yxt.common.network.entity.ReportReq
import com.im.yxt.common.network.entity.SystemBean
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.common.utils.GsonUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MessageRepository(private val api: ApiService, myUserId: String) : IMessageRepository {

    override suspend fun createComplainGroup(req: ReportReq): Flow<Any> {
        return apiFlow { api.createComplainGroup(req) }
    }

    override suspend fun createComplainPrivate(req: ReportReq): Flow<Any> {
        return apiFlow { api.createComplainPrivate(req) }
    }

    override suspend fun clearMessagePrivate(friendId: Long, cancelTop: Boolean ): kotlinx.coroutines.flow.Flow<Any> {
        return apiFlow { api.clearMessagePrivate(friendId, cancelTop ) }
    }

    override suspend fun getSystemMessageList(pageNo: Int, pageSize: Int): Flow<List<SystemBean>> {
        // Each entry's content field holds JSON for one SystemBean, which the shared Gson instance
        // parses; its time is then set from createTime as formatted by DateUtil.
        return apiFlow { api.getSystemMessageList(pageNo, pageSize) }.map {
            val list = arrayListOf<SystemBean>()
            // A failure on any entry ends the loop: entries parsed before it are kept, later ones
            // are dropped, and the flow emits the partial, possibly empty, list instead of an
            // error.
            try {
                for (data in it.list) {
                    val item = GsonUtils.get().gson.fromJson(data.content, SystemBean::class.java)
                    item.time =
                        DateUtil.imMDHMFormat(data.createTime.orZero().toString())
                    list.add(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list
        }
    }

    override suspend fun systemMessageRead(): Flow<Any> {
        return apiFlow { api.systemMessageRead() }
    }

    override suspend fun forwardGroup(req: ForwardReq): Flow<Any> {
        return apiFlow { api.forwardGroup(req) }
    }

    override suspend fun forwardPrivate(req: ForwardReq): Flow<Any> {
        return apiFlow { api.forwardPrivate(req) }
    }
}
