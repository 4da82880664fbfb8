/*
 * Records app foreground and background transitions in shared companion flags, and asks the TCP
 * service to reconnect whenever the app comes to the foreground.
 */
package com.im.yxt

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.im.yxt.socket.TcpService

class AppLifecycleObserver : DefaultLifecycleObserver {
    companion object {
        /**
         * Starts as true until the first onStart callback arrives.
         */
        var isInBackground = true
        var isStartActivityBackground = false
    }
    val TAG = "AppLifecycleObserver"

    override fun onStart(owner: LifecycleOwner) {
        // 应用进入前台
        Log.d(TAG, "App moved to foreground")
        isInBackground = false
        TcpService.ensureConnected()
    }

    override fun onStop(owner: LifecycleOwner) {
        // 应用进入后台
        Log.d(TAG, "App moved to background")
        isInBackground = true
    }
}
