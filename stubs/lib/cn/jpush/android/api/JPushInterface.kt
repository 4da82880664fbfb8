// A plain stand-in for the JPush push service (cn.jpush), written from the app's calls, not the
// library's code. No push server is reached: init gives the device a registration id made from its
// ANDROID_ID and the package (the same on every run, and only once JCollectionAuth allows reading the
// device), which the app uploads to its backend; notifications are cleared through Android's
// NotificationManager.
package cn.jpush.android.api

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.util.Log
import cn.jiguang.api.utils.JCollectionAuth
import java.util.UUID

object JPushInterface {
    private const val TAG = "JPush"
    private var debug = false
    private var registrationId = ""

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun init(context: Context) {
        if (!JCollectionAuth.isAuth()) return log("init: collection not authorised")
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        registrationId = UUID.nameUUIDFromBytes("$androidId/${context.packageName}".toByteArray())
            .toString().replace("-", "")
        log("registration id $registrationId")
    }

    /** The id from init, or "" before it. */
    @JvmStatic
    fun getRegistrationID(context: Context): String = registrationId

    /** No alias is ever set here, so there is no answer to send. */
    @JvmStatic
    fun getAlias(context: Context, sequence: Int) = log("getAlias($sequence): no alias set")

    @JvmStatic
    fun clearNotificationById(context: Context, notificationId: Int) =
        context.getSystemService(NotificationManager::class.java)?.cancel(notificationId)

    @JvmStatic
    fun clearAllNotifications(context: Context) =
        context.getSystemService(NotificationManager::class.java)?.cancelAll()

    private fun log(message: String) {
        if (debug) Log.d(TAG, message)
    }
}
