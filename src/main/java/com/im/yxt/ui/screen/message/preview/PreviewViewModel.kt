/*
 * Drives the preview screen state. initData copies MessageUtils.jumpMessage into State once, and
 * handleEvents maps each click to a state copy. DownClick shows the progress bar with its close
 * icon and hides the download button. StopDownloadClick hides the close icon and shows the button
 * again, leaving isShowDownProgress unchanged.
 */
package com.im.yxt.ui.screen.message.preview

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.preview.PreviewContract.Effect
import com.im.yxt.ui.screen.message.preview.PreviewContract.Event
import com.im.yxt.ui.screen.message.preview.PreviewContract.State

import timber.log.Timber

class PreviewViewModel:BaseViewModel<Event,State,Effect>(){

    /**
     * Set only after setState returns, so an attempt that throws leaves it false and a later
     * initData call tries again.
     */
    var isInint=false

    /**
     * Replaces the placeholder message with MessageUtils.jumpMessage. On failure the error is
     * logged and State keeps its current msg.
     */
    fun initData(_type: Int) {
        if (isInint) return
        try {
            setState { copy(msg = MessageUtils.jumpMessage) }
            isInint = true
        } catch (e: Exception) {
            Timber.e(e.message)
            e.printStackTrace()
        }
    }

    override fun setInitialState(): State {
        return State()
    }

    override fun handleEvents(event: Event) {
       when(event){
           Event.DownClick->{ setState {
               copy(
                   isShowDownProgress = true,
                   isShowDownProgressCloseIcon = true,//显示进度条
                    isHideDownLoadBtn=true//隐藏下载按钮
               )} }
           Event.OpenClick ->{
               // Reads the current state rather than event data, so the toast depends on whatever
               // last set isShowPreviewSupportTip.
               if(viewState.value.isShowPreviewSupportTip){
                   Toaster.show("暂不支持该文件")
               }
           }
           Event.StopDownloadClick->{
               setState {
                   copy(
                       isShowDownProgressCloseIcon = false,
                       isHideDownLoadBtn=false)
               } }

       }
    }


}
