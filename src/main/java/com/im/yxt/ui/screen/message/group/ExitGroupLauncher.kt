/*
 * Performs the local exit cleanup on the IO dispatcher, then navigates to the main screen.
 */
package com.im.yxt.ui.screen.message.group

import com.im.yxt.ui.screen.main.MainJumpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun GroupSettingViewModel.exitGroupLauncher() {
    withContext(context = Dispatchers.IO) {
        exitGroupBlock()
    }
    // Runs only after the IO cleanup has returned, back on the caller's own context.
    MainJumpUtils.gotoMainSite(0)
}
