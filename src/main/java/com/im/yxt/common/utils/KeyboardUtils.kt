/*
 * Tracks the soft keyboard from Jetpack Compose and opens or closes it for an edit text. The open
 * or closed state and the pixel height live in remembered Compose state. A global layout listener
 * refreshes that state on each layout pass; it is added in a DisposableEffect and removed on
 * dispose. The height comes from window insets as the IME bottom minus the navigation bar bottom.
 * Until the insets report a visible keyboard, it comes from the visible display frame instead, and
 * the Dp variant only converts it. The show and hide helpers post their InputMethodManager calls
 * to the view's queue and swallow exceptions.
 */
package com.im.yxt.common.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 入口函数一：基于【视图可视区变化】判断键盘状态
 * 原理：计算根视图可见区域与实际高度的差值，大于一定比例即为键盘展开
 *
 * @return 自动更新的键盘状态 State
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    // The state starts Closed and stays so until the first layout pass after the listener is
    // added.
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current

    // The effect is keyed on the view, so a new host view removes the old listener and registers a
    // fresh one.
    DisposableEffect(view) {
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // The root view height spans the whole window, while rect.bottom stops at the top of
            // whatever covers the bottom of the screen.
            val screenHeight = view.rootView.height
            // 计算键盘高度 = 屏幕高度 - 可见区域底部
            val keypadHeight = screenHeight - rect.bottom
            // 键盘高度 > 屏幕 15% 判定为展开
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                // Example: a root height of 2400 px and a visible bottom of 1500 give 900 > 360,
                // so the state is Opened; a 120 px navigation bar alone gives 120 < 360 and stays
                // Closed.
                Keyboard.Opened
            } else {
                Keyboard.Closed
            }
        }
        // 添加布局监听
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // 页面销毁时移除监听，防止内存泄漏
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    return keyboardState
}

// -------------------------- 以下为核心：键盘高度获取 --------------------------

/**
 * 方法一：通过 WindowInsets 直接获取键盘高度（扣除系统底部导航栏）
 *
 * @param view 当前视图
 * @return 键盘真实高度（px），未弹出则返回 0
 */
private fun getKeyboardHeightFromInsets(view: View): Int {
    val insets = ViewCompat.getRootWindowInsets(view) ?: return 0
    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
    val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    // 键盘高度 = 输入法键盘高度 - 系统导航栏高度
    return if (imeInsets.bottom > navigationInsets.bottom) {
        imeInsets.bottom - navigationInsets.bottom
    } else 0
}

/**
 * 方法二：通过可视区域计算键盘高度
 *
 * @param view 当前视图
 * @return 键盘高度（px），未弹出则返回 0
 */
private fun getKeyboardHeightFromVisibleFrame(view: View): Int {
    // This is the same measurement as keyboardAsState, but it returns the height itself. A 2400 px
    // root with a visible bottom of 1500 returns 900, and any gap of 360 px or less returns 0.
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val screenHeight = view.rootView.height
    val keypadHeight = screenHeight - rect.bottom
    // 容错判断：键盘高度大于屏幕 15% 才认为有效
    return if (keypadHeight > screenHeight * 0.15) keypadHeight else 0
}

/**
 * 入口函数二：监听键盘【实时高度变化】，返回 px 单位高度 State
 *
 * 优先使用 WindowInsets 回调；回调未生效时，改用可视区域计算
 *
 * @return 键盘实时高度 State（px），键盘关闭返回 0
 */
@Composable
fun keyboardHeightAsState(): State<Int> {
    // The height is held in px, and 0 means closed or not yet measured.
    val keyboardHeightState = remember { mutableIntStateOf(0) }
    val view = LocalView.current
    // hasCallback is remembered outside the effect, so once set it survives effect restarts, and
    // the visible-frame fallback stops for the rest of this composition.
    val hasCallback = remember { mutableStateOf(false) }

    DisposableEffect(view) {
        // 主动监听：WindowInsets 回调
        val insetsListener = OnApplyWindowInsetsListener { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Both conditions must hold: the IME is visible and reaches above the navigation bar.
            // Example: an IME bottom of 1000 px and a navigation bottom of 120 px give 880.
            val keyboardHeight = if (insets.isVisible(WindowInsetsCompat.Type.ime())
                && imeInsets.bottom > navInsets.bottom
            ) {
                // The flag latches true the first time a real keyboard height is seen, and nothing
                // here resets it to false.
                hasCallback.value = true
                imeInsets.bottom - navInsets.bottom
            } else 0

            // Before the latch, the 0 from this path is dropped so the fallback can set the value;
            // after it, a hidden keyboard writes 0 through here.
            if (hasCallback.value) {
                keyboardHeightState.intValue = keyboardHeight
            }
            // The insets are returned unchanged, so nothing is consumed.
            insets
        }

        // 兜底监听：布局监听
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Each layout pass feeds the current root insets into the insets listener by hand.
            // getRootWindowInsets returns null while the view is detached, and then only the
            // fallback runs.
            ViewCompat.getRootWindowInsets(view)?.let { insetsListener.onApplyWindowInsets(view, it) }
            // Once insets have reported a keyboard, the visible-frame estimate is skipped, so the
            // two sources never overwrite each other.
            if (hasCallback.value) return@OnGlobalLayoutListener
            keyboardHeightState.intValue = getKeyboardHeightFromVisibleFrame(view)
        }

        // 注册监听
        // 强制触发一次 WindowInsets 回调
        ViewCompat.requestApplyInsets(view)
        // Only the layout listener is registered with the view; the insets listener runs solely
        // through its calls.
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // 销毁清理
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    return keyboardHeightState
}

/**
 * 入口函数三：获取 Dp 单位的键盘高度
 *
 * @return Compose Dp 单位的键盘高度，关闭时为 0.dp
 */
@Composable
fun keyboardHeightDp(): Dp {
    // Reading .value subscribes the caller, so it recomposes whenever the pixel height changes.
    val px = keyboardHeightAsState().value
    val density = LocalDensity.current
    // Example: 880 px at density 2.75 gives 320 dp.
    return with(density) { px.toDp() }
}

/**
 * 业务方法：让指定 [AppCompatEditText] 聚焦并弹出键盘
 *
 * 调用规范：UI 线程直接调用即可（内部自动 post）
 */
fun showKeyboardForEdit(edit: AppCompatEditText) {
    // Any exception from the focus or show steps is swallowed without logging.
    try {
        // In touch mode, requestFocus fails for a view that is not focusable in touch mode, so
        // that flag is turned on first.
        if (!edit.isFocusableInTouchMode) {
            edit.isFocusableInTouchMode = true
        }
        edit.requestFocus()
        // 在 UI 消息队列中弹出键盘
        edit.post {
            // Posting defers the show request to a later message on the view's queue. A missing
            // InputMethodManager just skips showing.
            val imm = edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return@post
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline it.
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        }
    } catch (e: Exception) {
    }
}

/**
 * 业务方法：让指定 [AppCompatEditText] 聚焦并弹出键盘，光标移到末尾
 *
 * 调用规范：UI 线程直接调用
 */
fun showKeyboardForEdit2(edit: AppCompatEditText?) {
    // A null edit text does nothing.
    if (edit == null) return

    // 请求焦点（内部套 try-catch，防止控件状态异常崩溃）
    try {
        edit.isFocusable = true
        edit.isFocusableInTouchMode = true
        edit.requestFocus()
    } catch (_: Throwable) {}

    // 弹出键盘（内部套 try-catch，防止 IMM 异常崩溃）
    val show = {
        try {
            // 移动光标到末尾
            val len = edit.text?.length ?: 0
            // The cursor goes after the last character, and empty or null text gives position 0.
            edit.setSelection(len.coerceAtLeast(0))

            // 获取键盘管理器
            val systemService = edit.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            val imm = if (systemService is InputMethodManager) {
                systemService as InputMethodManager
            } else {
                null
            }

            if (imm != null) {
                // 以 SHOW_IMPLICIT 隐式弹出键盘
                imm.showSoftInput(
                    edit,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        } catch (_: Throwable) {}
    }

    // 控件已加入窗口时直接 post，否则延迟 50ms 再弹键盘
    if (edit.isAttachedToWindow) {
        // An attached view runs show on its next queued message.
        edit.post { show() }
    } else {
        edit.postDelayed({
            edit.requestFocus() // 延迟后重新请求焦点
            show()
        }, 50L)
    }
}

/**
 * 业务方法2：让指定 [AppCompatEditText] 隐藏输入法
 *
 * 调用规范：内部 post 到控件所在的 UI 线程执行
 */
fun hideKeyboardForEdit(edit: AppCompatEditText?) {
    // 控件为空直接返回
    if (edit == null) return

    edit.post {
        // Focus is cleared before hiding, and failures from either step are swallowed.
        try {
            // 清除输入框焦点
            edit.clearFocus()

            // 隐藏输入法键盘
            val systemService = edit.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            val imm = if (systemService is InputMethodManager) {
                systemService as InputMethodManager
            } else {
                null
            }

            if (imm != null) {
                // 传入当前输入框的 windowToken，通知系统隐藏对应键盘
                imm.hideSoftInputFromWindow(
                    edit.windowToken,
                    0 // 无额外隐藏标志
                )
            }
        } catch (_: Exception) {}
    }
}
