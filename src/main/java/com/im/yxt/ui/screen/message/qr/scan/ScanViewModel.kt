/*
 * Handles the events of a QR scan screen. Scanned JSON is parsed into a QR bean: private-chat
 * codes open a person info screen, and group codes start a group info fetch. When that fetch
 * succeeds, the group is stored in state and an apply dialog is shown. Confirming the dialog hides
 * it and sends a join application for the stored group, so the fetch has to succeed before the
 * application has real group data. Results reach the user as toasts, and failures are also logged.
 */
package com.im.yxt.ui.screen.message.qr.scan

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.GsonUtils
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.qr.QRContract
import com.im.yxt.ui.screen.message.qr.scan.ScanContract.Effect
import com.im.yxt.ui.screen.message.qr.scan.ScanContract.Event
import com.im.yxt.ui.screen.message.qr.scan.ScanContract.State
import timber.log.Timber

class ScanViewModel(
    private val authRepo: IAuthRepository,
    private val groupRepo: IGroupRepository
) : BaseViewModel<Event, State, Effect>() {

    private var type: Int = 0

    fun initData(_type: Int) {
        try {
            type = _type
        } catch (e: Exception) {
            Timber.e(e.message)
            e.printStackTrace()
        }
    }

    override fun setInitialState() = State()

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.ApplyAddFriend -> {
                //对二维码数据拆解
                try {
                    // Any exception from parsing or from the branches below is caught and reported
                    // with the same invalid-code toast as an unknown type.
                    val qrCodeBean = GsonUtils.get()
                        .gson.fromJson(event.qrCodeBeanJson, QRContract.QRCodeBean::class.java)
                    //处理私聊二维码
                    if (qrCodeBean.type == ChatsContract.ChatType.PRIVATE.type) {
                        // A private code's numeric id is passed as a string, with QR code given as
                        // the add-friend source.
                        MainJumpUtils.gotoPersonInfoScreen(
                            qrCodeBean.id.toString(),
                            ApplyFriendUtils.AddFriendSource.QRCODE.type
                        )
                    }
                    //处理群聊二维码
                    else if (qrCodeBean.type == ChatsContract.ChatType.GROUP.type) {
                        // No navigation happens here; the apply dialog appears only after this
                        // fetch succeeds.
                        fetchGroupInfo(qrCodeBean.id)
                    }
                    //无法匹配的二维码，提示无效
                    else {
                        Toaster.show("二维码错误，不能识别该二维码")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Timber.e(e.message)
                    Toaster.show("二维码错误，不能识别该二维码")
                }
            }

            is Event.OnApplyGroupConfirm -> {
                // The dialog is closed first, and then the application is sent with the remark
                // typed into it.
                setState { copy(isShowApplyGroupDialog = false) }
                createApplyGroup(event.remark)
            }

            Event.OnDismissApplyGroupDialog -> {
                setState { copy(isShowApplyGroupDialog = false) }
            }

            is Event.GotoPersonalInfo -> {
                MainJumpUtils.gotoPersonInfoScreen(
                    event.ownerId,
                    ApplyFriendUtils.AddFriendSource.QRCODE.type
                )
            }

            else -> {

            }
        }
    }

    private fun fetchGroupInfo(groupId: Long) {
        launch("fetchGroupInfo") {
            val result = groupRepo.getGroupInfoFlow(groupId, true)
            // A failed fetch is only logged, so the dialog never opens and the user sees no toast.
            subscribe(result, onSuccess = {
                setState { copy(isShowApplyGroupDialog = true, groupInfo = it) }
            }, onError = {
                Timber.e("获取群信息失败")
                it.printAppError()
            })
        }
    }

    private fun createApplyGroup(remark: String) {
        launch("createApplyGroup") {
            val userId = DataCenter.loginInfo?.userId.toLongSF()
            // The group id is read from the current state, so it is the group from the latest
            // successful fetch, or the initial State's groupInfo if no fetch has succeeded.
            val groupId = viewState.value.groupInfo.id

            //申请加入群聊
            val joinSource = ApplyFriendUtils.JoinGroupSource.APPLY.type
            val result = authRepo.createApplyForm(
                sendId = userId,
                targetId = groupId,
                remark = remark,
                type = 1,
                status = 0,
                source = joinSource
            )
            // A non-empty server message is shown as it is; an empty one falls back to the default
            // applied toast.
            subscribe(result, onSuccess = {
                if (it.isNotEmpty()) {
                    Toaster.show(it)
                } else {
                    Toaster.show("已申请")
                }
            }, onError = {
                if ("Empty data" == it.message) {
                    Toaster.show("已申请")
                }
                Timber.e("申请加群失败")
                it.printAppError()
            })
        }
    }
}
