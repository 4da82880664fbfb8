/*
 * Holds the MVI contract for a file screen: where the file came from, the download and preview
 * flags the UI shows, and three user actions: download, stop download and open.
 */
package com.im.yxt.ui.screen.message.file

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.MessageBean

class FileContract {

    /**
     * Plain Int codes for State.from; the field is an Int, so values outside these three still
     * compile.
     */
    object FromType {
        const val FILE_FROM_MESSAGE = 0      //会话消息
        const val FILE_FROM_GROUP_FILE_SHARE = 1 //群文件
        const val MY_COLLECT = 2  //我的收藏

    }


    /**
     * msg is nullable, yet it defaults to a non-null MessageBean; progress starts at 0 and the
     * download close icon is shown by default.
     */
    data class State(
        val from: Int = FromType.FILE_FROM_MESSAGE,
        //消息体
        val msg: MessageBean? = MessageBean(1, 10086L, 10086L),
        val progress: Int = 0, //下载进度
        val progressSizeTip: String = "", //下载进度大小显示
        val isShowDownProgress: Boolean = false, //是否显示下载进度
        val isShowDownProgressCloseIcon: Boolean = true, //是否显示下载进度叉叉图标
        val isDownSuccess: Boolean = false, //是否下载成功
        val isHideDownLoadBtn: Boolean = false, //是否隐藏下载按钮
        val isShowPreviewSupportTip: Boolean = false, //是否显示预览支持提示

        ) : ViewState


    /**
     * Each event is a data object with no fields, so any file details must come from State.
     */
    sealed class Event : ViewEvent {
        data object DownClick : Event()
        data object StopDownloadClick : Event()
        data object OpenClick : Event()
    }

    sealed class Effect : ViewSideEffect


}
