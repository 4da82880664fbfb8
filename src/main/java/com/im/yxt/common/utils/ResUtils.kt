/*
 * Reads resources through the top-level application object instead of a Context argument.
 */
package com.im.yxt.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import com.im.yxt.R

/**
 * 不经 Context 参数取应用资源（用 application）。
 */
object ResUtils {
    fun getString(resId: Int): String = application.getString(resId)

    /**
     * decodeResource returns null when the resource cannot be decoded as a bitmap.
     */
    fun getBitmap(resId: Int): Bitmap? = BitmapFactory.decodeResource(application.resources, resId)

    /** 按名字取 mipmap 的 id；没有这个名字时抛 NoSuchFieldException。 */
    fun getMipmapId(name: String): Int = R.mipmap::class.java.getField(name).getInt(null)

    /**
     * Multiplies by the display density and truncates. For example, 10 dp at density 2.75 gives
     * 27.5, which becomes 27.
     */
    fun dp2px(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, application.resources.displayMetrics).toInt()
}
