package com.im.yxt.widget

/** 默认 no-op 回调：接受 Boolean */
private val NoOpBooleanCallbackTwo: (Boolean) -> Unit = { _ -> }
