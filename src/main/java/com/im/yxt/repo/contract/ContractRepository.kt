/*
 * Exposes the contract, topic, setting and dictionary network calls as Kotlin Flows for callers of
 * IContractRepository. Each method wraps exactly one ApiService call in an apiFlow block and
 * returns that Flow, so the request runs inside apiFlow rather than in the method itself. Apart
 * from the api and uid passed to the constructor, the class keeps no state, and its methods need
 * no call order.
 */
package com.im.yxt.repo.contract

import com.im.yxt.common.network.apiFlow
import com.im.yxt.common.network.base.retrofit.ApiService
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

class ContractRepository(val api: ApiService, private val uid: String) :
    IContractRepository {
    /**
     * The joinTopics flag picks the endpoint. For example, contractPage(1, 20, true) calls
     * api.contractPageHistory(1, 20, true), while contractPage(1, 20, false) calls
     * api.contractPage(1, 20). Both paths yield ContractBeanData.
     */
    override suspend fun contractPage(
        pageNo: Int,
        pageSize: Int,
        joinTopics: Boolean
    ): Flow<ContractBeanData> = apiFlow {
        if (joinTopics) api.contractPageHistory(pageNo, pageSize, true)
        else api.contractPage(pageNo, pageSize)
    }

    /**
     * The third argument to api.topicsPage is fixed at 1, so callers control only the page number
     * and size.
     */
    override suspend fun topicsPage(
        pageNo: Int,
        pageSize: Int
    ): Flow<TopicData> = apiFlow { api.topicsPage(pageNo, pageSize, 1) }

    override suspend fun createTopic(req: CreateTopicReq): Flow<Long> = apiFlow { api.createTopic(req) }

    override suspend fun getContractSetting(): Flow<ContractSettingBean> =
        apiFlow { api.getContractSetting() }

    /**
     * The write operations from here on are typed Flow<Any>, so callers get no typed response body
     * from them.
     */
    override suspend fun updateContractSetting(req: UpdateContractSettingReq): Flow<Any> =
        apiFlow { api.updateContractSetting(req) }

    override suspend fun createContract(req: CreateContractReq): Flow<Any> =
        apiFlow { api.createContract(req) }

    override suspend fun followContract(req: FollowContractReq): Flow<Any> =
        apiFlow { api.followContract(req) }

    override suspend fun getContract(id: Long): Flow<ContractBean> =
        apiFlow { api.getContract(id) }

    override suspend fun toggleContractLike(req: LikeContractReq): Flow<Any> =
        apiFlow { api.toggleContractLike(req) }

    override suspend fun forwardContract(req: ForwardContractReq): Flow<Any> =
        apiFlow { api.forwardContract(req) }

    override suspend fun addContractToBlackList(req: ContractBlackReq): Flow<Any> =
        apiFlow { api.addContractToBlackList(req) }

    override suspend fun createContractComplain(req: ContractComplainReq): Flow<Any> =
        apiFlow { api.createContractComplain(req) }

    /**
     * The type string is passed to the API unchanged.
     */
    override suspend fun getDictDataByType(type: String): Flow<List<DictDataBean>> =
        apiFlow { api.getDictDataByType(type) }
}
