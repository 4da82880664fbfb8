/*
 * Opens a URL with an ACTION_VIEW intent.
 */
package com.im.yxt.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

object OpenBrowserUtil {
    /** 用系统浏览器打开 url；没有能打开它的应用时只记日志。 */
    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; other exceptions propagate to the caller.
            Timber.e(e, "no browser for %s", url)
        }
    }
}
