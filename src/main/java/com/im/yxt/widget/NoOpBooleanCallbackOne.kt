package com.im.yxt.widget

/** 默认 no-op 回调：接受 Boolean（只读，不能被重新赋初值） */
private val NoOpBooleanCallbackOne: (Boolean) -> Unit = { _ -> }
