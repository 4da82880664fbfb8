/*
 * Two process-wide holders. A setter replaces the previous reference, and readers get null once
 * the held object has been collected.
 */
package com.im.yxt.common.utils

import android.app.Activity
import androidx.navigation.NavHostController
import java.lang.ref.WeakReference

/**
 * 持有当前的 NavController 和 Activity（都是弱引用，不延长它们的生命），
 * 让界面之外的代码（MainJumpUtils、返回按钮、更新检查）也能导航。
 */
object NavigationFragmentUtils {
    private var navController: WeakReference<NavHostController>? = null
    private var activity: WeakReference<Activity>? = null

    /**
     * Callers must call get() on this and handle a cleared or unset reference.
     */
    val mActivity: WeakReference<Activity>? get() = activity

    /**
     * Passing a new controller replaces the old one; nothing clears the reference except
     * collection of the held controller.
     */
    fun setNavController(controller: WeakReference<NavHostController>) {
        navController = controller
    }

    fun setMActivity(activity: WeakReference<Activity>) {
        this.activity = activity
    }

    /** 没有设置过或已被回收时返回 null。 */
    fun findNavController(): NavHostController? = navController?.get()
}
