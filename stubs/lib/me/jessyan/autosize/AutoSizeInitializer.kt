// A small stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls, not the
// library's code: started by androidx.startup (its meta-data sits in the manifest's
// InitializationProvider, where the library's own start would be merged), it has each activity
// adapted (AutoSize.adapt) as it is created.
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer

class AutoSizeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                    AutoSize.adapt(activity)

                override fun onActivityStarted(activity: Activity) = Unit

                override fun onActivityResumed(activity: Activity) = Unit

                override fun onActivityPaused(activity: Activity) = Unit

                override fun onActivityStopped(activity: Activity) = Unit

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

                override fun onActivityDestroyed(activity: Activity) = Unit
            }
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
