// A plain stand-in for the JPush push service (cn.jiguang), written from the app's calls, not the
// library's code: whether the user allowed the push service to read the device (JPushInterface.init
// makes no registration id without it).
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
    private var auth = false

    @JvmStatic
    fun setAuth(context: Context, auth: Boolean) {
        this.auth = auth
    }

    internal fun isAuth() = auth
}
