// A small stand-in for the Toaster library (com.hjq.toast), written from the app's calls, not the
// library's code: it shows the text with Android's Toast, on the main thread.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object Toaster {
    private val main = Handler(Looper.getMainLooper())
    private var application: Application? = null
    private var placement: IntArray? = null
    private var current: Toast? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        placement = intArrayOf(gravity, xOffset, yOffset)
    }

    /** Shows [text] (any object, as its string) in place of the toast showing; null shows nothing. */
    @JvmStatic
    fun show(text: Any?) {
        val app = application ?: return
        val message = (text as? CharSequence) ?: text?.toString() ?: return
        onMain {
            current?.cancel()
            current = Toast.makeText(app, message, Toast.LENGTH_SHORT).apply {
                placement?.let { setGravity(it[0], it[1], it[2]) }
                show()
            }
        }
    }

    @JvmStatic
    fun cancel() = onMain {
        current?.cancel()
        current = null
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }
}
