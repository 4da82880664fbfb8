// A small stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls, not the
// library's code: told before and after each activity is adapted.
package me.jessyan.autosize

import android.app.Activity

@Suppress("ClassName")
interface onAdaptListener {
    fun onAdaptBefore(target: Any?, activity: Activity?)

    fun onAdaptAfter(target: Any?, activity: Activity?)
}
