package com.im.yxt.ui.screen.main.friend

import androidx.compose.ui.input.pointer.PointerInputScope

/** 空的指针输入处理，不消费任何事件。 */
private suspend fun PointerInputScope.filterCustomTextFieldPointerScope() {}
