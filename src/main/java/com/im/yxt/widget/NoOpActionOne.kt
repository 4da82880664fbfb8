package com.im.yxt.widget

/** 默认 no-op 无参动作 */
private val NoOpActionOne: () -> Unit = {}
