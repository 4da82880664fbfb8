/*
 * Declares contract and topic calls for callers that collect results from Flows instead of using
 * the network layer directly. Writes whose payload goes unread are typed Flow<Any>, while lookups
 * and paged lists carry their entity types.
 */
package com.im.yxt.repo.contract

import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.ContractBeanData
import com.im.yxt.common.network.entity.ContractBlackReq
import com.im.yxt.common.network.entity.ContractComplainReq
import com.im.yxt.common.network.entity.ContractSettingBean
import com.im.yxt.common.network.entity.CreateContractReq
import com.im.yxt.common.network.entity.CreateTopicReq
import com.im.yxt.common.network.entity.DictDataBean
import com.im.yxt.common.network.entity.FollowContractReq
import com.im.yxt.common.network.entity.ForwardContractReq
import com.im.yxt.common.network.entity.LikeContractReq
import com.im.yxt.common.network.entity.TopicData
import com.im.yxt.common.network.entity.UpdateContractSettingReq
import kotlinx.coroutines.flow.Flow

/**
 * Contract and topic operations. Each method suspends and returns a Flow of the response's data
 * (a response without data arrives as an error).
 */
interface IContractRepository {
    suspend fun createContract(req: CreateContractReq): Flow<Any>
    /**
     * An overriding implementation inherits this false default and may not redeclare it, so
     * callers that pass only paging values get the same default whichever implementation is bound.
     */
    suspend fun contractPage(pageNo: Int, pageSize: Int, joinTopics: Boolean= false): Flow<ContractBeanData>
    /**
     * The created topic comes back as a Long, unlike createContract, whose result is left as Any.
     */
    suspend fun createTopic(req: CreateTopicReq): Flow<Long>
    suspend fun topicsPage(pageNo: Int, pageSize: Int): Flow<TopicData>

    suspend fun getDictDataByType(type: String): Flow<List<DictDataBean>>

    suspend fun forwardContract(req: ForwardContractReq): Flow<Any>

    suspend fun getContract(id: Long): Flow<ContractBean>

    suspend fun toggleContractLike(req: LikeContractReq): Flow<Any>

    suspend fun createContractComplain(req: ContractComplainReq): Flow<Any>

    /**
     * Reads settings with no argument; updateContractSetting below writes them through a request
     * object.
     */
    suspend fun getContractSetting(): Flow<ContractSettingBean>
    suspend fun updateContractSetting(req: UpdateContractSettingReq): Flow<Any>

    suspend fun addContractToBlackList(req: ContractBlackReq): Flow<Any>

    suspend fun followContract(req: FollowContractReq): Flow<Any>
}
