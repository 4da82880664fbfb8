/*
 * Success callback for accepting an invite: it shows the result's string form as a toast and stays
 * silent when the result is null or empty.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster

internal class AgreeInviteSuccessHandler : suspend (Any?) -> Unit {
    override suspend fun invoke(any: Any?) {
        val msg = any?.toString().orEmpty()
        if (msg.isNotEmpty()) {
            Toaster.show(msg)
        }
    }
}
