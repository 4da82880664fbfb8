/*
 * Accepts any value, including null, and does nothing.
 */
package com.im.yxt.ui.screen.message

suspend fun MessageViewModel.readChatNoop(data: Any?) {
}
