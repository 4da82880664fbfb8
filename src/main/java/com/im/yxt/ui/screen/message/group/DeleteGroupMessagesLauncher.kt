/*
 * Runs the group-message deletion block on the IO dispatcher and suspends the caller until it
 * finishes.
 */
package com.im.yxt.ui.screen.message.group

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun GroupSettingViewModel.deleteGroupMessagesLauncher() {
    withContext(context = Dispatchers.IO) {
        deleteGroupMessagesBlock()
    }
}
