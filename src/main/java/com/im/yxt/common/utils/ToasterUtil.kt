/*
 * Shows toasts through Toaster while dropping repeats. Each trimmed message is keyed in a shared
 * map to the time it was last shown, and a repeat inside its time-to-live is skipped unless
 * forced. Display is posted to the main dispatcher, so show can be called from any thread.
 */
package com.im.yxt.common.utils

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

object ToasterUtil {
    private const val DEFAULT_TTL_MS = 1000L
    /**
     * Maps message text to the elapsed-realtime millis when it was last shown. It is a concurrent
     * map because show may run on several threads.
     */
    private val lastShownMap = ConcurrentHashMap<String, Long>()
    private val uiScope = CoroutineScope(Dispatchers.Main)

    fun initToaster(context: Context) {

        if (context is Application) {
            Toaster.init(context)
        } else {
            Toaster.init(application)
        }

        Toaster.setGravity(
            Gravity.BOTTOM, 0,
            ResUtils.dp2px(150f)
        )
    }


    fun show(msg: String?, ttlMs: Long = DEFAULT_TTL_MS, force: Boolean = false) {
        val m = msg?.trim() ?: return
        if (m.isEmpty()) return
        // elapsedRealtime is monotonic, so wall-clock changes don't shift the window.
        val now = SystemClock.elapsedRealtime()
        if (force) {
            doShow(m)
            lastShownMap[m] = now
            return
        }

        val last = lastShownMap[m]
        // Example: a message shown at 5000 with ttl 1000 is dropped if repeated at 5800 and shows
        // again at 6000.
        if (last == null || (now - last) >= ttlMs) {
            doShow(m)
            lastShownMap[m] = now
            // Pruning runs only after a non-forced display. It drops entries last shown before now
            // minus ttl.
            cleanupExpired(now, ttlMs)
        }
    }
    /**
     * Both showShort and showLong delegate unchanged, so neither changes the toast duration.
     */
    fun showShort(msg: String?, ttlMs: Long = DEFAULT_TTL_MS, force: Boolean = false) =
        show(msg, ttlMs, force)

    fun showLong(msg: String?, ttlMs: Long = DEFAULT_TTL_MS, force: Boolean = false) =
        show(msg, ttlMs, force)

    fun clear(msg: String) {
        lastShownMap.remove(msg)
    }

    fun clearAll() {
        lastShownMap.clear()
    }

    private fun doShow(text: String) {
        uiScope.launch {
            try {
                Toaster.show(text)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun cleanupExpired(now: Long, ttlMs: Long) {
        val expireBefore = now - ttlMs
        val it = lastShownMap.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (entry.value < expireBefore) {
                it.remove()
            }
        }
    }
}
