// A small stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls, not
// the library's code: the settings that AppStartup hands it, and newBuild(...) for the check that
// UpdateManager runs through the app's IUpdateHttpService and IUpdateParser.
package com.xuexiang.xupdate

import android.app.Application
import android.content.Context
import com.xuexiang.xupdate.listener.OnUpdateFailureListener
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.xuexiang.xupdate.proxy.IUpdateParser

class XUpdate private constructor() {
    internal var debug = false
    internal var wifiOnly = false
    internal var get = true
    internal var autoMode = false
    internal var silentInstall = false
    internal var failureListener: OnUpdateFailureListener? = null
    internal var httpService: IUpdateHttpService? = null
    internal var parser: IUpdateParser? = null
    internal var application: Application? = null

    fun debug(debug: Boolean) = apply { this.debug = debug }

    fun isWifiOnly(wifiOnly: Boolean) = apply { this.wifiOnly = wifiOnly }

    fun isGet(isGet: Boolean) = apply { get = isGet }

    fun isAutoMode(autoMode: Boolean) = apply { this.autoMode = autoMode }

    fun setOnUpdateFailureListener(listener: OnUpdateFailureListener) = apply { failureListener = listener }

    fun supportSilentInstall(silentInstall: Boolean) = apply { this.silentInstall = silentInstall }

    fun setIUpdateHttpService(service: IUpdateHttpService) = apply { httpService = service }

    fun setIUpdateParser(parser: IUpdateParser) = apply { this.parser = parser }

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = XUpdate()

        @JvmStatic
        fun get() = instance

        /** A check for [context]; an Activity gets the prompt when a newer version is found. */
        @JvmStatic
        fun newBuild(context: Context) = UpdateManager.Builder(context)
    }
}
