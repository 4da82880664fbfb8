/*
 * MVI contract for the QR code screen: State holds profile details, the QR string and bitmap, a
 * loading flag and a share URI, and Event holds the share action.
 */
package com.im.yxt.ui.screen.message.qr

import android.graphics.Bitmap
import android.net.Uri
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState

class QRContract {

    /**
     * Pairs an id with an integer type, both zero by default.
     */
    data class QRCodeBean(
        val id: Long = 0,
        val type: Int = 0
    ) : ViewState

    /**
     * Defaults describe an empty screen, with no bitmap and Uri.EMPTY as the share URI instead of
     * null.
     */
    data class State(
        val targetId: Long = 0L,
        val title: String = "",
        val displayName: String = "", // 昵称，群昵称
        val displayId: String = "", // ID号，群号
        val avatar: String = "", // 头像
        val code: String = "", // 二维码字符串
        val desc: String = "", // 二维码描述
        val qrBitmap: Bitmap? = null, // 二维码图片
        val isShowLoading: Boolean = false,
        val shareUri: Uri = Uri.EMPTY
    ) : ViewState

    sealed class Effect : ViewSideEffect

    sealed class Event : ViewEvent {
        data class ShareFriend(val uri: Uri) : Event()
    }
}
