// A small stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls, not the
// library's code: sets an activity's density so that the screen's width holds the design's width
// in dp (density = widthPixels / designWidthInDp). AutoSizeInitializer (androidx.startup) adapts
// each activity as it is created: a CustomAdapt one by its own size, any other by AutoSizeConfig.
package me.jessyan.autosize

import android.app.Activity
import android.content.res.Resources
import android.graphics.Point
import me.jessyan.autosize.internal.CustomAdapt

object AutoSize {
    /** Adapts by AutoSizeConfig's design width; by height it would need a design height, which is never set. */
    @JvmStatic
    fun autoConvertDensityOfGlobal(activity: Activity) {
        val config = AutoSizeConfig.getInstance()
        if (config.isBaseOnWidth && config.designWidthInDp > 0) {
            autoConvertDensity(activity, config.designWidthInDp.toFloat(), true)
        }
    }

    internal fun adapt(activity: Activity) {
        val listener = AutoSizeConfig.getInstance().onAdaptListener
        listener?.onAdaptBefore(activity, activity)
        if (activity is CustomAdapt) {
            autoConvertDensity(activity, activity.getSizeInDp(), activity.isBaseOnWidth())
        } else {
            autoConvertDensityOfGlobal(activity)
        }
        listener?.onAdaptAfter(activity, activity)
    }

    private fun autoConvertDensity(activity: Activity, sizeInDp: Float, isBaseOnWidth: Boolean) {
        if (sizeInDp <= 0f) return
        val system = Resources.getSystem().displayMetrics
        val screen = Point(system.widthPixels, system.heightPixels)
        @Suppress("DEPRECATION")
        if (AutoSizeConfig.getInstance().isUseDeviceSize) activity.windowManager.defaultDisplay.getRealSize(screen)
        val density = (if (isBaseOnWidth) screen.x else screen.y) / sizeInDp
        for (metrics in listOf(activity.resources.displayMetrics, activity.application.resources.displayMetrics)) {
            metrics.density = density
            @Suppress("DEPRECATION")
            metrics.scaledDensity = density * system.scaledDensity / system.density
            metrics.densityDpi = (density * 160).toInt()
        }
    }
}
