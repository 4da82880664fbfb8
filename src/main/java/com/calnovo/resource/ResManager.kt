/*
 * Holds the app-wide dark-mode flag in KRRes.mIsDark, set either from a given value or from the
 * system night mode, and passes simple color, string and dimension lookups to the Context.
 */
package com.calnovo.resource

import android.content.Context
import android.content.res.Configuration
import android.util.Log

import androidx.core.content.ContextCompat

object ResManager {

    private const val TAG = "ResManager"

    /**
     * False until the first init call; after that, init writes and logs only when the requested
     * value differs from the current flag.
     */
    @Volatile private var inited = false

    /** 初始化或同步深色模式 */
    @JvmOverloads
    fun init(isDark: Boolean = false, log: Boolean = true) {
        if (!inited) {
            KRRes.mIsDark = isDark
            inited = true
            if (log) Log.i(TAG, "init: dark=$isDark")
        } else {
            if (KRRes.mIsDark != isDark) {
                KRRes.mIsDark = isDark
                if (log) Log.i(TAG, "sync dark: $isDark")
            }
        }
    }

    /** 系统深色模式初始化 */
    @JvmOverloads
    fun initFromSystem(context: Context, log: Boolean = true) {
        // Masking keeps only the night bits, so UI_MODE_NIGHT_YES gives true, while NIGHT_NO or
        // NIGHT_UNDEFINED gives false.
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        init(mode == Configuration.UI_MODE_NIGHT_YES, log)
    }

    /**
     * Writes and logs only on a change and never sets inited, so a later init still takes its
     * first-call branch.
     */
    fun setDark(isDark: Boolean) {
        if (KRRes.mIsDark != isDark) {
            KRRes.mIsDark = isDark
            Log.d(TAG, "setDark: $isDark")
        }
    }

    fun isDark(): Boolean = KRRes.mIsDark

    fun toggleDark(): Boolean {
        val newV = !KRRes.mIsDark
        KRRes.mIsDark = newV
        Log.d(TAG, "toggleDark -> $newV")
        return newV
    }

    /** 资源辅助方法 */
    fun color(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)
    fun string(context: Context, resId: Int): String = context.getString(resId)
    fun dimenPx(context: Context, resId: Int): Float = context.resources.getDimension(resId)
}
