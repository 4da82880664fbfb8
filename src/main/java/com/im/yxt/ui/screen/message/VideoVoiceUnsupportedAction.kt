/*
 * Holds a private action that shows a toast saying video and voice are not yet supported.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster

private val VideoVoiceUnsupportedAction = { Toaster.show("暂不支持视频语音") }
