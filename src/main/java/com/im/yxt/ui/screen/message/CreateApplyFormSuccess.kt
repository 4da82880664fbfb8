/*
 * Shows one fixed toast text through Toaster after the apply form succeeds.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster

internal suspend fun MessageViewModel.onApplyFormSuccess(value: String) {
    Toaster.show("已打招呼，静侯回音")
}
