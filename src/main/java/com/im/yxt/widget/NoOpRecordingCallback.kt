package com.im.yxt.widget

import java.io.File

/** 默认 no-op 录音结果回调 */
private val NoOpRecordingCallback: (File, Int, Boolean) -> Unit = { _, _, _ -> }
