/*
 * Hosts the splash screen. It chooses a fitted or edge-to-edge window depending on the device,
 * then mounts a Compose view whose navigation graph starts at the intent's route or at the
 * portrait start screen. Status bar styling is posted to the main thread after start, resume and
 * new intents, so it applies once the window is ready, and its icon colour follows system night
 * mode. Screen adaptation scales by width, with a separate design width for landscape and for
 * portrait.
 */
package com.im.yxt

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.im.yxt.architecture.base.BaseActivity
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.common.utils.ScreenUtils2
import com.im.yxt.widget.auto.AutoComposeView
import com.im.yxt.widget.input.InputUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt

/**
 *  description :开屏
 */
class StartActivity : BaseActivity(), CustomAdapt {

    /**
     * Lazy so the device check runs once, and onCreate and the delayed styling task share the same
     * result.
     */
    private val isVivo by lazy { InputUtils.isVivoDevice() }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place when the window and content are
        // created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        if (isVivo) {
            // ✅ Vivo 手机不启用 Edge-to-Edge
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.statusBarColor = Color.TRANSPARENT

        } else {
            // ✅ 其它公司手机，启用 Edge-to-Edge 并设置状态栏颜色
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // 设置状态栏背景色（支持 dark / light 模式）
            window.statusBarColor = Color.TRANSPARENT
            // 启用 Edge-to-Edge
            enableEdgeToEdge()
        }

        setContentView(R.layout.activity_start)
        initNavigation()
        // A weak reference lets NavigationFragmentUtils reach this activity without keeping it
        // alive after it is destroyed.
        NavigationFragmentUtils.setMActivity(WeakReference(this))
    }

    override fun onStart() {
        super.onStart()
        // A zero delay still posts to the main looper, so the styling runs after onStart returns
        // rather than inline.
        applyStatusBarStyleWithDelay(0L)
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared flag each time this activity returns to the front.
        AppLifecycleObserver.isStartActivityBackground = false
        applyStatusBarStyleWithDelay()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyStatusBarStyleWithDelay()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 初始化导航
     */
    private fun initNavigation() {
        // The view is added inside a main-dispatcher coroutine tied to the activity lifecycle, so
        // the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            var route = this@StartActivity.intent?.getStringExtra("route")
            // A missing or empty route extra falls back to the start screen, and only this
            // fallback locks the orientation to portrait; an explicit route leaves the orientation
            // unchanged.
            if (route.isNullOrEmpty()) {
                route = when {
                    // 开屏页只支持显示 竖屏布局.
                    else -> {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        "main/site/start_screen"
                    }
                }
            }
            // If the content layout is not found, the safe call skips adding the Compose view.
            findViewById<FrameLayout>(R.id.flay_content_layout)?.addView(
                AutoComposeView(this@StartActivity).apply {
                    setContent {
                        // The whole extras bundle, including the route extra itself, is passed as
                        // the start destination's arguments.
                        Navigation(start = route, startDestinationArgs = this@StartActivity.intent.extras)
                    }
                }
            )
        }
    }

    /**
     * 适配信息
     * Activity根据宽度适配,
     * 横屏时 屏幕宽 844dp; 竖屏时 屏幕宽 390dp
     */
    override fun getSizeInDp(): Float {
        // Example: a 1688 px wide landscape screen maps to 844 design dp, so each design dp is 2
        // px; in portrait the width is divided by 390 instead.
        return when {
            ScreenUtils2.isLandscape(this) -> 844f
            else -> 390f
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun exitApp() {
        finishAffinity()
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }

    /**
     * 延迟应用状态栏样式
     * 延迟参数用于等待窗口初始化后再设置样式
     */
    @SuppressLint("ObsoleteSdkInt")
    fun applyStatusBarStyleWithDelay(delayMs: Long = 50L) {
        // Each call creates a new main-looper handler, so repeated calls queue independent tasks
        // and every one of them runs; the default 50 ms lets the window settle first.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // Vivo devices keep the fitted layout chosen in onCreate, so only other devices
                // switch back to edge-to-edge.
                if (!isVivo) {
                    // ✅ 启用 Edge-to-Edge
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }
                // 设置状态栏背景色（支持 dark / light 模式）
                window.statusBarColor = Color.TRANSPARENT
                // A light status bar appearance means dark icons, so light mode gets dark icons
                // and night mode gets light icons.
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    // 根据图标颜色设置状态栏图标颜色
                    this.isAppearanceLightStatusBars = !isSystemDarkMode()
                    // 显示状态栏
                    this.show(WindowInsetsCompat.Type.statusBars())
                }
            } catch (e: Throwable) {
                // Any throwable is caught and printed, so a failing delayed task does not
                // propagate out of the main looper.
                e.printStackTrace()
            }
        }, delayMs)
    }

    /**
     * 检测系统是否处于暗黑模式
     */
    private fun isSystemDarkMode(): Boolean {
        // Masks uiMode down to its night bits; only NIGHT_YES counts as dark, so an undefined
        // night mode is treated as light.
        return (resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Makes screen adaptation scale by width, which pairs with the widths returned by getSizeInDp.
     */
    override fun isBaseOnWidth() = true
}
