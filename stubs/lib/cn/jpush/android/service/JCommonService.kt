// A plain stand-in for the JPush push service (cn.jpush), written from the app's calls, not the
// library's code: the service the app's jpush/PushService extends. With no push server there is
// nothing to bind to.
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
