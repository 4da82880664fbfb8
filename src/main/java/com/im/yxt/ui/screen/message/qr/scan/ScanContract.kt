/*
 * Defines the MVI contract for the QR scan screen. State holds a QR bitmap and the group-apply
 * dialog's visibility and group data. Events request a friend from scanned JSON, open a profile,
 * or dismiss or confirm the group dialog. Effect has no subclasses.
 */
package com.im.yxt.ui.screen.message.qr.scan

import android.graphics.Bitmap
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean

class ScanContract {
  data class State(
    val qrBitmap: Bitmap? = null,
    val isShowApplyGroupDialog: Boolean = false,
    val groupInfo: GroupBean = GroupBean(),
  ) : ViewState

  sealed class Event : ViewEvent {
    /**
     * 根据二维码信息申请添加好友
     */
    data class ApplyAddFriend(val qrCodeBeanJson: String) : Event()

    /**
     * 跳转至个人信息页面
     */
    data class GotoPersonalInfo(val ownerId: String) : Event()

    /**
     * Carries no fields, so one data object instance serves every dismissal.
     */
    data object OnDismissApplyGroupDialog : Event()

    /**
     * 加群备注
     */
    data class OnApplyGroupConfirm(
      val remark: String,
    ) : Event()
  }

  sealed class Effect : ViewSideEffect
}
