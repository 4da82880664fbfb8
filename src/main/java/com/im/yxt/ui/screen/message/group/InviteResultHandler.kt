/*
 * Handles an invite result by starting a member-list reload and then showing the result value
 * itself as a toast.
 */
package com.im.yxt.ui.screen.message.group

import com.hjq.toast.Toaster

internal class InviteResultHandler(private val viewModel: GroupSettingViewModel) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        viewModel.fetchGroupMembers()
        Toaster.show(result)
    }
}
