/*
 * Shows a toast once an apply form is sent, then refetches this user's info.
 */
package com.im.yxt.ui.screen.message.personal.info

import com.hjq.toast.Toaster

internal class ApplyFormSent(private val viewModel: PersonInfoViewModel) {
    suspend operator fun invoke(text: String) {
        Toaster.show("已打招呼，静侯回音")
        viewModel.fetchUserInfoById()
    }
}
