/*
 * Builds the app's Compose navigation host. It styles the status bar from the app theme, creates a
 * nav controller that is shared through NavigationFragmentUtils, and registers the start and
 * dialog route groups along with any extra routes the caller supplies. Every transition is set to
 * none, so screens switch without animation.
 */
package com.im.yxt

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.register.registerDialogRouter
import com.im.yxt.router.register.registerStartRouter
import com.im.yxt.widget.KNavHost
import java.lang.ref.WeakReference

/**
 * 设置导航图
 * @param start                   开始的路由
 * @param startDestinationArgs    开始的路由的参数
 * @param builder                 更多路由
 */
@SuppressLint("RestrictedApi")
@Composable
fun Navigation(start: String = "main/site/start_screen", startDestinationArgs: Bundle? = null, builder: (NavGraphBuilder.(NavController) -> Unit)? = null) {
    /* 设置系统状态栏界面颜色为透明, 沉浸模式才生效*/
    val systemUiController = rememberSystemUiController()
    // Hides the status bar in landscape and shows it in portrait; the assignment runs again on
    // each recomposition.
    systemUiController.isStatusBarVisible = !AppTheme.isLandscape()
    /* 状态栏颜色适配主题*/
    isSystemInDarkTheme()
    // Keyed on the theme's dark value, so the icon colour of the transparent bar is reset whenever
    // that value changes: dark icons in the light theme, light icons in the dark theme.
    LaunchedEffect(AppTheme.isDark().value) {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = !AppTheme.isDark().value,
        )
    }

    val controller = rememberNavController()
    // Runs on every recomposition and replaces the stored reference, but the remembered controller
    // stays the same instance across recompositions.
    NavigationFragmentUtils.setNavController(WeakReference(controller))

    val navBackStackEntry by controller.currentBackStackEntryAsState()

    // The caller's extra routes are registered before the start and dialog routes, and they
    // receive the same controller so their screens can navigate.
    KNavHost(
        navController = controller,
        startDestination = start,
        startDestinationArgs = startDestinationArgs,
        enterTransition = {
            when {
                else -> EnterTransition.None
            }
        },
        exitTransition = {
            when {
                else -> ExitTransition.None
            }
        },
        popEnterTransition = {
            when {
                else -> EnterTransition.None
            }
        },
        popExitTransition = {
            when {
                else -> ExitTransition.None
            }
        },
        builder = {
            builder?.invoke(this, controller)
            registerStartRouter(controller) // 主页面模块导航注册.
            registerDialogRouter(controller) // 弹框模块导航注册.
        },
    )
}
