/*
 * Shows report reasons chosen by chat type, opens a confirmation dialog when one is picked, and on
 * confirm sends one complaint through the message or contract repository. initData must run before
 * any confirm, because it sets the type and ids that requestReport reads, and calls after the
 * first are ignored. ItemClick stores the picked reason in state as requestItem, and OnConfirm
 * reads it from there. Results reach the user only as a toast and a log line.
 */
package com.im.yxt.ui.screen.message.report

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.getAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.ContractComplainReq
import com.im.yxt.common.network.entity.ReportItemBean
import com.im.yxt.common.network.entity.ReportReq
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.repo.message.IMessageRepository
import com.im.yxt.ui.screen.main.chat.ChatsContract
import timber.log.Timber

class ReportViewModel(private val msgRepo: IMessageRepository, private val contractRepo: IContractRepository) : BaseViewModel<ReportContract.Event, ReportContract.State, ReportContract.Effect>() {
     /**
      * Set by the first initData call so that later calls keep the first type and ids; nothing
      * here resets it.
      */
     var isInint = false
    /**
     * Holds the group id for group reports, the message id for topic reports, and the respondent
     * user id for private reports.
     */
    private  var peerId:Long=0L
    /**
     * Read only by topic reports (type 3), and stays 0 when the caller omits it.
     */
    private  var respondentUserId=0L
    private  var type:Int=0

    fun initData(_type:Int,_peerId:Long,_respondentUserId:Long=0L) {
        if(isInint) return
        isInint=true
        this.type=_type
        this.peerId=_peerId
        this.respondentUserId = _respondentUserId
        // The group type gets the group reason list, while type 3 and every other type get the
        // same general list.
        setState { copy(currentList = if(type== ChatsContract.ChatType.GROUP.type){ ReportItemBean.fromHardcodedGroupReportList()} else if(type== 3) ReportItemBean.fromHardcodedReportList() else ReportItemBean.fromHardcodedReportList()) }
    }

    override fun setInitialState(): ReportContract.State = ReportContract.State()

    override fun handleEvents(event: ReportContract.Event) {
        when(event){
            is ReportContract.Event.ItemClick->{
                // OnConfirm carries no item, so the tapped reason is kept here for requestReport
                // to read.
                setState { copy(isShowDialog = true, requestItem = event.item) }
            }
            is ReportContract.Event.OnConfirm->{
                // The dialog is hidden before the request launches, and requestItem stays in
                // state.
                setState { copy(isShowDialog = false) }
                requestReport()
            }
            is ReportContract.Event.OnDismissDialog->{
                setState { copy(isShowDialog = false) }
            }
        }
    }

    /**
     * Sends one complaint by type: group (source 2, groupId = peerId), topic (source 3,
     * complaintType = item id minus 1, so id 1 sends 0), or private (source 1,
     * respondentUserId = peerId).
     */
    private fun requestReport(){
        launch("requestReport") {
            // Without an earlier ItemClick the item is null, so nothing is sent.
            val requestItem = viewState.value.requestItem  ?: return@launch
            /////////////////////     创建 投诉消息 START   //////////////////////////
            if(type==ChatsContract.ChatType.GROUP.type){
                // An error whose message is exactly "Empty data" still shows the success toast,
                // and the error is logged either way.
                subscribe(
                    msgRepo.createComplainGroup(ReportReq(DataCenter.myUserId, complaintContent = requestItem.label, complaintTime = DateUtil.getIMYMDHmsNowTime(), complaintType = requestItem.id,groupId=peerId,source=2)),
                    onSuccess = { Toaster.show("投诉成功！") },
                    onError = { err -> if(err.message=="Empty data"){Toaster.show("投诉成功！")}; Timber.e("举报失败： ${err.getAppError()}") })
            }else if(type==3){
                //话题举报
                subscribe(
                    contractRepo.createContractComplain(ContractComplainReq(
                        complaintUserId = DataCenter.myUserId,
                        respondentUserId = respondentUserId,
                        messageId = peerId,
                        complaintContent = requestItem.label,
                        complaintType = requestItem.id - 1,
                        source = 3
                    )),
                    onSuccess = { Toaster.show("投诉成功！") },
                    onError = { err ->
                        if (err.message == "Empty data") {
                            Toaster.show("投诉成功！")
                        }
                        Timber.e("话题举报失败： ${err.getAppError()}")
                    }
                )
            }else{
                // Any type that is neither the group type nor 3 ends up in this private branch.
                subscribe(
                    msgRepo.createComplainPrivate(
                        ReportReq(DataCenter.myUserId, respondentUserId = peerId, complaintContent = requestItem.label, complaintTime = DateUtil.getIMYMDHmsNowTime(), complaintType = requestItem.id, source = 1)),
                    onSuccess = { Toaster.show("投诉成功！") },
                    onError = { err-> if(err.message=="Empty data"){Toaster.show("投诉成功！")}; Timber.e("举报失败： ${err.getAppError()}") })
            }
            /////////////////////     创建 投诉消息 END   //////////////////////////
        }
    }
}
