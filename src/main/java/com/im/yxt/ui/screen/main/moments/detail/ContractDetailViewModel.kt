/*
 * Backs the detail screen for one contract by turning a ContractBean into screen state and
 * reacting to user events. initData seeds the state from the bean shared through
 * ContractUtils.detailContractItem. The join and like actions use the contract id from that state,
 * so the first initData overload has to run before they do anything useful. A successful join or
 * like does not edit the state directly; it calls refreshContractData, which refetches the bean
 * and rebuilds all derived fields. Blocking, reporting and forwarding either write to shared
 * objects or show a toast, and they do not refresh the screen.
 */
package com.im.yxt.ui.screen.main.moments.detail

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.ContractBlackReq
import com.im.yxt.common.network.entity.FollowContractReq
import com.im.yxt.common.network.entity.LikeContractReq
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.moments.ContractUtils
import timber.log.Timber

/**
 * The userId constructor argument is never read here, and every user check compares against
 * DataCenter.myUserId instead.
 */
class ContractDetailViewModel (
    private val userId: String,
    private val contractRepo: IContractRepository
) : BaseViewModel<ContractDetailContract.Event, ContractDetailContract.State, ContractDetailContract.Effect>() {

    override fun setInitialState() = ContractDetailContract.State()

    // 当前的 ContractBean 完整数据，用于获取 joinTopic 等信息
    private var currentContractBean: ContractBean = ContractBean()

    /**
     * isLiked is true when any entry in likes carries the current user's id. For example, with
     * like user ids [a, b] and myUserId b, the result is true. An empty likes list always gives
     * false.
     */
    fun initData() {
        currentContractBean = ContractUtils.detailContractItem
        val item = convertToDetailItem(currentContractBean)
        // 初始化 joinTopic 状态，使用 ContractBean 中的 joinTopic
        // 初始化点赞状态：检查当前用户是否在 likes 列表中
        val isLiked = currentContractBean.likes.any { it.userId == DataCenter.myUserId }
        setState {
            copy(
                detail = item,
                joinTopic = currentContractBean.joinTopic,
                isLiked = isLiked
            )
        }
    }


    /**
     * This overload replaces only detail. joinTopic, isLiked and currentContractBean keep their
     * previous values, so a later like or forward still uses the old default bean.
     */
    fun initData(mock: ContractDetailContract.DetailItem) {
        setState {
            copy(
                detail = mock
            )
        }
    }

    /**
     * 将 ContractBean 转换为 DetailItem
     */
    private fun convertToDetailItem(bean: ContractBean): ContractDetailContract.DetailItem {
        // Null strings become empty strings, null topic words are dropped and images without a URL
        // are skipped. isForward is true only when contractType is 1. forwardImages is filled from
        // the same images list as images. durationStr embeds validDuration, so a value of 24 gives
        // "时效：24个小时".
        return ContractDetailContract.DetailItem(
            contractId = bean.id,
            publisherId = bean.userId,
            publisherName = bean.userNickName ?: "",
            publisherAvatar = bean.userAvatar ?: "",
            publishTimeStr = bean.getPublishTimeStr(),
            durationStr = "时效：${bean.validDuration}个小时",
            content = bean.content ?: "",
            topicWords = bean.topicWords.orEmpty().filterNotNull(),
            images = bean.images.mapNotNull { it.imageUrl },
            isForward = bean.contractType == 1,
            forwardFromName = bean.originalUserNickName ?: "",
            forwardWord = bean.originalContent ?: "",
            forwardImages = bean.images.mapNotNull { it.imageUrl },
            shareCount = bean.repostCount,
            likeCount = bean.likeCount,
            participants = bean.followers.map {
                // Each follower becomes one participant, and a null avatar or nickname becomes "".
                ContractDetailContract.ParticipantItem(
                    avatar = it.followerAvatar ?: "",
                    nickName = it.followerNickname ?: ""
                )
            },
            isJoinedTopic = bean.joinTopic,
            userCount = bean.userCount,
            likes = bean.likes  // 点赞列表
        )
    }

    override fun handleEvents(event: ContractDetailContract.Event) {
        when (event) {
            ContractDetailContract.Event.OnJoinClick -> {
                // 调用参与话题接口
                requestJoinContract()
            }

            ContractDetailContract.Event.OnLikeClick -> {
                // 处理点赞逻辑
                handleLikeContract()
            }

            ContractDetailContract.Event.OnForwardClick -> {
                // The bean is put into the shared ContractUtils slot before GotoForward is
                // emitted, so the forward screen can read it when it opens.
                ContractUtils.forwardContractItem=currentContractBean
                // 跳转到转发页面
                setEffect {
                    ContractDetailContract.Effect.GotoForward
                }
            }

            ContractDetailContract.Event.OnBackClick -> {
                // 返回上一页
                setEffect {
                    ContractDetailContract.Effect.PopBack
                }
            }

            ContractDetailContract.Event.OnShowParticipants -> {
                setState { copy(showParticipants = true) }
            }

            ContractDetailContract.Event.OnDismissParticipants -> {
                setState { copy(showParticipants = false) }
            }

            ContractDetailContract.Event.OnReportClick -> {
                // The id and publisher come from the current state. If the state was never
                // initialized, they are the DetailItem defaults.
                val contractId = viewState.value.detail.contractId
                val defendPublisherId = viewState.value.detail.publisherId
                MainJumpUtils.gotoContractReportScreen(contractId, defendPublisherId)
            }

            ContractDetailContract.Event.OnBlockClick -> {
                setState { copy(showBlockDialog = true) }
            }

            ContractDetailContract.Event.OnBlockConfirm -> {
                // The dialog is hidden before the request starts, so it closes whatever the block
                // result turns out to be.
                setState { copy(showBlockDialog = false) }
                handleBlockUser()
            }

            ContractDetailContract.Event.OnBlockCancel -> {
                setState { copy(showBlockDialog = false) }
            }
        }
    }

    /**
     * 使用Repository调用参与话题接口
     */
    private fun requestJoinContract() {
        val contractId = viewState.value.detail.contractId

        // A contract id of 0 is treated as "not loaded". A toast is shown and no request is sent.
        if (contractId == 0L) {
            setEffect {
                ContractDetailContract.Effect.ShowToast("话题ID无效")
            }
            return
        }

        // 设置加载状态
        setState { copy(isJoining = true) }

        // isJoining was set to true above. The success path does not reset it here;
        // refreshContractData clears it on both of its outcomes.
        launch("requestJoinContract") {
            val req = FollowContractReq(
                followerId = DataCenter.myUserId,
                targetId = contractId
            )


            val onStartFlow = contractRepo.followContract(req)
            onStartFlow.subscribe(
                onSuccess = {
                    // 参与成功后，重新获取契约数据
                    refreshContractData(contractId)

                    setEffect {
                        ContractDetailContract.Effect.ShowToast("参与成功")
                    }
                },
                onError = { err ->
                    setState { copy(isJoining = false) }
                    Timber.e("参加话题失败： ${err.getAppError()}")

                    setEffect {
                        ContractDetailContract.Effect.ShowToast("参与失败")
                    }
                }
            )
        }
    }

    /**
     * 处理点赞/取消点赞逻辑
     */
    private fun handleLikeContract() {
        val contractId = viewState.value.detail.contractId

        if (contractId == 0L) {
            setEffect {
                ContractDetailContract.Effect.ShowToast("话题ID无效")
            }
            return
        }

        // 1. 判断当前是否已点赞（从 likes 列表判断当前用户是否在其中）
        val isLiked = currentContractBean.likes.any { it.userId == DataCenter.myUserId }

        launch("handleLikeContract") {
            // 点赞与取消点赞都传递相同标志
            val req = LikeContractReq(
                userId = DataCenter.myUserId,
                targetType = 1,   // 始终传递 1
                targetId = contractId
            )

            val onStartFlow = contractRepo.toggleContractLike(req)
            onStartFlow.subscribe(
                onSuccess = { _ ->
                    refreshContractData(contractId)
                },
                onError = { err ->
                    Timber.e("点赞操作失败： ${err.getAppError()}")
                    setEffect {
                        ContractDetailContract.Effect.ShowToast("${if (isLiked) "取消点赞失败" else "点赞失败"}")
                    }
                }
            )
        }
    }

    /**
     * 刷新契约数据
     */
    private fun refreshContractData(contractId: Long) {
        // On success three things are replaced: the local bean, the shared
        // ContractUtils.detailContractItem cache, and every derived state field. A later initData
        // call therefore sees the refreshed bean.
        launch("refreshContractData") {
            val onStartFlow = contractRepo.getContract(contractId)
            onStartFlow.subscribe(
                onSuccess = { contractBean ->
                    // 更新当前 ContractBean
                    currentContractBean = contractBean
                    val item = convertToDetailItem(contractBean)
                    // 根据 likes 列表重新计算 isLiked 状态
                    val isLiked = contractBean.likes.any { it.userId == DataCenter.myUserId }
                    // 更新 ContractUtils 中的详情缓存
                    ContractUtils.detailContractItem = contractBean
                    // 同时更新 joinTopic、点赞状态和 isJoining 状态
                    setState {
                        copy(
                            detail = item,
                            joinTopic = contractBean.joinTopic,
                            isLiked = isLiked,
                            isJoining = false  // 重置加入状态，恢复按钮显示
                        )
                    }
                },
                onError = { err ->
                    // 如果刷新失败，也要重置加入状态
                    setState { copy(isJoining = false) }
                    Timber.e("获取契约数据失败： ${err.getAppError()}")
                }
            )
        }
    }

    /**
     * 拉黑当前话题
     */
    private fun handleBlockUser() {
        val contractId = viewState.value.detail.contractId
        // The own-contract check runs before the id check. With both publisherId and contractId
        // unset, the outcome depends on how publisherId compares to myUserId.
        if(viewState.value.detail.publisherId == DataCenter.myUserId){
            // These messages go straight through Toaster instead of a ShowToast effect, unlike the
            // join and like paths.
            Toaster.show("不能拉黑自己的话题")
            return
        }

        if (contractId == 0L) {
            Toaster.show("话题ID无效")
            return
        }

        launch("blockContract") {
            val req = ContractBlackReq(
                userId = DataCenter.myUserId,
                targetId = contractId
            )
            val onStartFlow = contractRepo.addContractToBlackList(req)
            onStartFlow.subscribe(
                onSuccess = { _ ->
                    Toaster.show("已拉黑该话题")
                },
                onError = { err ->
                    Timber.e("拉黑失败： ${err.getAppError()}")
                    Toaster.show("拉黑失败")
                }
            )
        }
    }

}
