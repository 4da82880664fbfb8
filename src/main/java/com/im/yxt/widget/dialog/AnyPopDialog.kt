/*
 * Shows full-screen Compose dialogs whose content slides, fades or scales in from a configured
 * direction over a backdrop that fades to translucent black. Closing happens in two phases. A back
 * press, a backdrop tap or the caller's close flag first sets isBackPress and clears
 * isAnimateLayout, which runs the exit animation and the backdrop fade. The caller's dismiss
 * callback runs only when that fade finishes. While the dialog shows, SideEffect blocks re-apply
 * window flags and key handling after each recomposition, and AnyPopDialog and AnyPopDialogNew
 * wrap content in a Column before delegating to DialogFullScreen or DialogFullScreenNew.
 */
package com.im.yxt.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.im.yxt.compose.AppTheme
import kotlinx.coroutines.android.awaitFrame

// 默认动画时长
internal const val DefaultDurationMillis = 250

/**
 * 获取 Dialog 所在的 Window
 */
@Composable
private fun getDialogWindow(): Window? {
    // Inside a Compose Dialog, LocalView is the content view, and its parent is the dialog's
    // window host, which exposes the Window through DialogWindowProvider. Outside a dialog, or in
    // preview, the safe cast fails and the result is null.
    val dialogView = LocalView.current
    return (dialogView.parent as? DialogWindowProvider)?.window
}

/**
 * 通过 Context，获取 Activity 的 Window
 */
@Composable
private fun getActivityWindow(): Window? {
    // Returns null when the view's context chain does not reach an Activity.
    val context = LocalView.current.context
    return context.getActivityWindow()
}

/**
 * Unwraps ContextWrapper layers until an Activity is found. A theme wrapper around an Activity
 * resolves in two steps, while a chain that ends in a non-wrapper, non-Activity context yields
 * null. tailrec keeps deep wrapper chains from growing the stack.
 */
private tailrec fun Context.getActivityWindow(): Window? {
    return when (this) {
        is Activity -> window
        is ContextWrapper -> baseContext.getActivityWindow()
        else -> null
    }
}

/**
 * 全屏弹窗
 * @param isDialogVisible 为 true 时触发关闭动画
 * @param onDismissRequest 关闭 Dialog
 * @param properties 弹框的方向、时长等配置
 * @param alphaBg 背景遮罩的透明度
 * @param isNeedAnimation 是否播放进出场动画
 * @param usePlatformDefaultWidth 传给 DialogProperties 的 usePlatformDefaultWidth
 * @param content Dialog 弹出的内容
 */
@Composable
fun DialogFullScreen(
    isDialogVisible: Boolean,
    onDismissRequest: () -> Unit,
    properties: AnyPopDialogProperties,
    alphaBg: Float = 0.5f,
    isNeedAnimation: Boolean = true,
    usePlatformDefaultWidth: Boolean = true,
    isLandscape: Boolean = false,
    content: @Composable () -> Unit,
) {
    // isAnimateLayout drives both AnimatedVisibility and the backdrop colour, and isBackPress
    // marks that closing has begun. Both are remembered outside callContent, so the close request
    // and the dialog body share them. No path here sets isBackPress back to false, so once an
    // instance starts closing it never shows again.
    val isAnimateLayout = remember { mutableStateOf(false) }
    val isBackPress = remember { mutableStateOf(false) }
    // A caller value of true starts closing exactly as a user request does; switching back to
    // false does not reopen the dialog.
    LaunchedEffect(isDialogVisible) {
        if (isDialogVisible) {
            isBackPress.value = true
            isAnimateLayout.value = false
        }
    }
    // The isBackPress guard turns repeated taps or back presses during the exit into no-ops, so
    // onDismissRequest is reached once per close, through the LaunchedEffect below.
    val requestDismiss: () -> Unit = {
        if (!isBackPress.value) {
            isBackPress.value = true
            isAnimateLayout.value = false
        }
    }
    // Built as a lambda so the same body can be hosted inside Dialog or inline for previews.
    val callContent = @Composable {
        val alpha = remember { Animatable(Color.Transparent) }
        // Remembered by duration, so the split below changes only when durationMillis changes.
        val tweenSpec = remember(properties.durationMillis) {
            tween<Float>(properties.durationMillis)
        }
        // Splits the EXIT_TOP_* exits into thirds. With 250 ms, the scale-down gets 83.33 ms (83
        // after toInt), and the slide gets 166.67 ms (166), starting after an 83 ms delay.
        val intDurationMillis1 = tweenSpec.durationMillis * 1f / 3
        val intDurationMillis2 = tweenSpec.durationMillis - intDurationMillis1
        val distance = with(LocalDensity.current) { 60.dp.toPx() } // 移动距离
        if (!LocalInspectionMode.current) { // 非预览模式
            // Restarts on each change of isAnimateLayout, and a restart cancels the previous run,
            // so an unfinished fade never reaches onDismissRequest.
            LaunchedEffect(isAnimateLayout.value) { // 动画播放
                // On first composition this effect starts with the key false. Waiting a frame lets
                // the SideEffect's switch to true restart the effect, so the run keyed on false is
                // cancelled instead of fading out and calling onDismissRequest.
                awaitFrame() // 等待第一帧的绘制
                // 背景色随弹框显隐渐变
                alpha.animateTo(
                    if (isAnimateLayout.value) Color.Black.copy(alphaBg.coerceIn(0f, 1f)) else Color.Transparent,
                    tween(properties.durationMillis)
                )
                // The caller's dismiss runs only after the backdrop has faded to transparent, i.e.
                // durationMillis after closing began.
                if (!isAnimateLayout.value) {
                    onDismissRequest()
                }
            }

            val activityWindow = getActivityWindow() // for Activity
            val dialogWindow = getDialogWindow()
            // Parent of the Compose view, used as the start point for the view-tree owner lookups
            // below.
            val dialogView = LocalView.current.parent as View
            // Keyed on the Activity window, so the NOT_FOCUSABLE flag added in the SideEffect is
            // cleared when the dialog leaves composition or the window changes.
            DisposableEffect(activityWindow) {
                onDispose {
                    activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
            }
            // Runs after every successful recomposition, so flags and the key listener are
            // re-applied each time; adding a flag that is already set has no further effect.
            SideEffect {
                // 首次进入时开启进场动画
                if (!isBackPress.value) {
                    // The first run flips isAnimateLayout to true, which starts the enter
                    // animation and the backdrop fade-in. Once closing has begun, this is skipped
                    // so the exit is not undone.
                    isAnimateLayout.value = true
                }
                activityWindow?.let {
                    // 去掉系统遮罩
                    dialogWindow?.setDimAmount(0f)
                    // Dim is set to zero so the animated Spacer is the only backdrop. The Activity
                    // window is marked non-focusable while the dialog shows, and the
                    // DisposableEffect above clears the flag.
                    it.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                    // 允许弹框超出 Window 的区域
                    if (properties.clipped) {
                        // These layout flags go on the Activity window only when clipped is true;
                        // otherwise they are never added here.
                        it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                        it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                        // Copies the lifecycle, ViewModel-store and saved-state owners found from
                        // the dialog view onto its root view, so lookups that start at the root
                        // find them. Each owner is set only if its lookup returns one.
                        dialogView?.let { view ->
                            view.findViewTreeLifecycleOwner()?.apply {
                                dialogView.rootView.setViewTreeLifecycleOwner(this)
                            }
                            view.findViewTreeViewModelStoreOwner()?.apply {
                                dialogView.rootView.setViewTreeViewModelStoreOwner(this)
                            }
                            view.findViewTreeSavedStateRegistryOwner()?.apply {
                                dialogView.rootView.setViewTreeSavedStateRegistryOwner(this)
                            }
                        }
                    }

                    // Re-installed on every SideEffect. Once closing has started, back key-down
                    // events on the dialog's decor view are consumed so the exit is not cut short;
                    // before that, a listener that consumes nothing is set.
                    isBackPress.value.let { // 关闭动画期间，通过 setOnKeyListener 屏蔽返回键
                        if (it) {
                            dialogWindow?.decorView?.setOnKeyListener { _, keyCode, event ->
                                // 禁止返回键
                                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
                                    return@setOnKeyListener true
                                }
                                return@setOnKeyListener false
                            }
                        } else {
                            // 释放返回键
                            dialogWindow?.decorView?.setOnKeyListener { _, _, _ ->
                                return@setOnKeyListener false
                            }
                        }
                    }
                } ?: run {
                    // 没有 Activity 的 Window 时，处理 DialogWindow
                    if (properties.clipped) {
                        // Without an Activity window, only the dialog window gets the layout
                        // flags; dim, focus and key handling are left as they are.
                        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    }
                }
            }
        }

        // BOTTOM adds navigation-bar padding because the dialog does not fit system windows, which
        // keeps the sheet above that bar; the other directions use the full screen.
        val rootModifier = Modifier
            .fillMaxSize()
            .then(
                when (properties.direction) {
                    DirectionState.BOTTOM -> Modifier.navigationBarsPadding()
                    else -> Modifier
            })

        // 布局对齐方式
        val alignment = when (properties.direction) {
            // Each direction aligns the content at the edge it slides from. The EXIT_TOP_*
            // directions are centred because they enter by fading and scaling.
            DirectionState.BOTTOM -> Alignment.BottomCenter
            DirectionState.TOP -> Alignment.TopCenter
            DirectionState.LEFT -> Alignment.CenterStart
            DirectionState.RIGHT -> Alignment.CenterEnd
            DirectionState.CENTER -> Alignment.Center
            DirectionState.EXIT_TOP_LEFT -> Alignment.Center
            DirectionState.EXIT_TOP_RIGHT -> Alignment.Center
            else -> Alignment.BottomCenter
        }

        // The backdrop Spacer is drawn first and the content on top of it, so only taps outside
        // the content reach the backdrop's tap detector.
        Box(
            modifier = rootModifier,
            contentAlignment = alignment
        ) {
            // 背景遮罩，点击外部区域时关闭
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(alpha.value)
                    .clickOutSideModifier(properties.dismissOnClickOutside, requestDismiss))

            // With animation off, content is shown at once, but the backdrop fade and the delayed
            // onDismissRequest still apply.
            if (isNeedAnimation) {
                // In preview the content is forced visible, because the SideEffect that sets
                // isAnimateLayout does not run there.
                AnimatedVisibility( // 弹框内容交给 AnimatedVisibility 处理进出场动画
                    visible = if (LocalInspectionMode.current) true else isAnimateLayout.value,
                    modifier = Modifier.pointerInput(Unit) { // 拦截事件，避免点击穿透到背景
                        // A pointer-input node on the content layer makes touches inside the
                        // content hit this layer rather than the backdrop behind it, so tapping
                        // the content does not dismiss. The loop only reads events and consumes
                        // none.
                        awaitPointerEventScope {
                            while (true) {
                                awaitPointerEvent()
                            }
                        }
                    },
                    enter = when (properties.direction) {
                        DirectionState.BOTTOM -> {
                            // The content starts a full content height below its final place. TOP
                            // uses the negative height, and LEFT and RIGHT use the width.
                            slideInVertically { it }
                        }
                        DirectionState.TOP -> {
                            slideInVertically { -it }
                        }
                        DirectionState.LEFT -> {
                            slideInHorizontally { -it }
                        }
                        DirectionState.RIGHT -> {
                            slideInHorizontally { it }
                        }
                        DirectionState.CENTER -> {
                            fadeIn() + scaleIn()
                        }
                        // Both EXIT_TOP_* directions enter like CENTER; they differ only in how
                        // they leave.
                        DirectionState.EXIT_TOP_LEFT -> {
                            fadeIn() + scaleIn()
                        }
                        DirectionState.EXIT_TOP_RIGHT -> {
                            fadeIn() + scaleIn()
                        }
                    },
                    exit = when (properties.direction) {
                        DirectionState.BOTTOM -> {
                            // Each slide-out moves the content by its full size toward the edge it
                            // came from, while fading.
                            fadeOut() + slideOutVertically { it }
                        }
                        DirectionState.TOP -> {
                            fadeOut() + slideOutVertically { -it }
                        }
                        DirectionState.LEFT -> {
                            fadeOut() + slideOutHorizontally { -it }
                        }
                        DirectionState.RIGHT -> {
                            fadeOut() + slideOutHorizontally { it }
                        }
                        DirectionState.CENTER -> {
                            fadeOut() + scaleOut()
                        }
                        // Scales to 20% about the centre over the first third, then slides over
                        // the remaining two thirds after a delay of one third. The offset uses the
                        // width for both axes, so a 300-px-wide box ends at (-100, -100).
                        DirectionState.EXIT_TOP_LEFT -> {
                            // 先缩小，再向左上方移出
                            scaleOut(
                                tween(intDurationMillis1.toInt()), targetScale = 0.2f,
                                transformOrigin = TransformOrigin.Center
                            ) + slideOut(
                                tween(intDurationMillis2.toInt(), intDurationMillis1.toInt())
                            ) { IntOffset(-it.width / 3, -it.width / 3) }
                        }

                        // Same timing as EXIT_TOP_LEFT, but the x offset is two thirds of the
                        // width, so a 300-px-wide box ends at (200, -100).
                        DirectionState.EXIT_TOP_RIGHT -> {
                            // 先缩小，再向右上方移出
                            scaleOut(
                                tween(intDurationMillis1.toInt()), targetScale = 0.2f,
                                transformOrigin = TransformOrigin.Center
                            ) + slideOut(
                                tween(intDurationMillis2.toInt(), intDurationMillis1.toInt())
                            ) { IntOffset(it.width * 2 / 3, -it.width / 3) }
                        }
                    }
                    ) { // 弹框内容
                    content()
                }
            } else {
                content()
            }

        }

        // 返回键由 BackHandler 处理
        BackHandler(properties.dismissOnBackPress, requestDismiss)
    }

    // In previews there is no Dialog or window. The body is composed inline, the backdrop stays
    // transparent and the window effects are skipped.
    if (LocalInspectionMode.current) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            callContent()
        }
    } else {
        // Platform back and outside-click dismissal are turned off. Both go through requestDismiss
        // instead, via the BackHandler (enabled by dismissOnBackPress) and the backdrop tap, so
        // they animate out. decorFitsSystemWindows false lets the content draw under the system
        // bars.
        Dialog(
            onDismissRequest = {
                onDismissRequest()
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = properties.securePolicy,
                usePlatformDefaultWidth = usePlatformDefaultWidth,
                decorFitsSystemWindows = false
            ),
            content = callContent
        )
    }
}

/**
 * Variant of DialogFullScreen used by AnyPopDialogNew. It hides the status bar in landscape and
 * restores the earlier visibility when it leaves composition, and in clipped mode it also adds
 * FLAG_LAYOUT_INSET_DECOR. While closing it blocks every back key event, not only key-down, and it
 * leaves window dim and focus flags alone. It has no awaitFrame before the first backdrop run and
 * no navigation-bar padding, and its EXIT_TOP_* exits fade while scaling toward the top-left
 * corner.
 */
@Composable
private fun DialogFullScreenNew(
    isActiveClose: Boolean,
    onDismissRequest: () -> Unit,
    properties: AnyPopDialogProperties,
    alphaBg: Float = 0.5f,
    isNeedAnimation: Boolean = true,
    usePlatformDefaultWidth: Boolean = true,
    content: @Composable () -> Unit,
) {
    // 横屏时隐藏状态栏
    val systemUiController = rememberSystemUiController()
    val isLandscape = AppTheme.isLandscape()
    // Captured once, on first composition, so onDispose restores the status bar to its state from
    // before this dialog.
    val wasStatusBarVisible = remember { systemUiController.isStatusBarVisible }
    // Written on every recomposition, so a rotation while the dialog shows updates the status bar.
    systemUiController.isStatusBarVisible = !isLandscape
    DisposableEffect(systemUiController) {
        onDispose {
            systemUiController.isStatusBarVisible = wasStatusBarVisible
        }
    }

    val isAnimateLayout = remember { mutableStateOf(false) }
    val isBackPress = remember { mutableStateOf(false) }
    // Same close protocol as DialogFullScreen: a value of true starts the exit, and nothing here
    // undoes it.
    LaunchedEffect(isActiveClose) {
        if (isActiveClose) {
            isBackPress.value = true
            isAnimateLayout.value = false
        }
    }
    val requestDismiss: () -> Unit = {
        if (!isBackPress.value) {
            isBackPress.value = true
            isAnimateLayout.value = false
        }
    }
    val callContent = @Composable {
        val alpha = remember { Animatable(Color.Transparent) }

        if (!LocalInspectionMode.current) { // 非预览模式
            // Here the first run, keyed on false, starts animating at once and is cancelled by the
            // restart when the SideEffect switches isAnimateLayout to true.
            LaunchedEffect(isAnimateLayout.value) { // 动画播放
                // 背景色随弹框显隐渐变
                alpha.animateTo(
                    if (isAnimateLayout.value) Color.Black.copy(alphaBg.coerceIn(0f, 1f)) else Color.Transparent,
                    tween(properties.durationMillis)
                )
                if (!isAnimateLayout.value) {
                    onDismissRequest()
                }
            }

            val activityWindow = getActivityWindow() // for Activity
            val dialogWindow = getDialogWindow()
            val dialogView = LocalView.current.parent as View
            // Re-applied after every recomposition, like DialogFullScreen's, but without the dim
            // and focus changes.
            SideEffect {
                // 首次进入时开启进场动画
                if (!isBackPress.value) {
                    isAnimateLayout.value = true
                }
                activityWindow?.let {
                    // 允许弹框超出 Window 的区域
                    if (properties.clipped) {
                        it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                        it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                        // Also insets the layout for window decorations in clipped mode.
                        it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
                        dialogView?.let { view ->
                            view.findViewTreeLifecycleOwner()?.apply {
                                dialogView.rootView.setViewTreeLifecycleOwner(this)
                            }
                            view.findViewTreeViewModelStoreOwner()?.apply {
                                dialogView.rootView.setViewTreeViewModelStoreOwner(this)
                            }
                            view.findViewTreeSavedStateRegistryOwner()?.apply {
                                dialogView.rootView.setViewTreeSavedStateRegistryOwner(this)
                            }
                        }
                    }

                    isBackPress.value.let { // 关闭动画期间，通过 setOnKeyListener 屏蔽返回键
                        if (it) {
                            // While closing, every back key event, down or up, is consumed.
                            dialogWindow?.decorView?.setOnKeyListener { _, keyCode, _ ->
                                // 禁止返回键
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return@setOnKeyListener true
                                }
                                return@setOnKeyListener false
                            }
                        } else {
                            // 释放返回键
                            dialogWindow?.decorView?.setOnKeyListener { _, _, _ ->
                                return@setOnKeyListener false
                            }
                        }
                    }
                } ?: run {
                    // 没有 Activity 的 Window 时，处理 DialogWindow
                    if (properties.clipped) {
                        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
                    }
                }
            }
        }

        // Both branches leave the modifier unchanged, so no direction gets navigation-bar padding
        // here.
        val rootModifier = Modifier
            .fillMaxSize()
            .then(
                when (properties.direction) {
                    DirectionState.BOTTOM -> Modifier
                    else -> Modifier
                }
            )

        // 布局对齐方式
        val alignment = when (properties.direction) {
            DirectionState.BOTTOM -> Alignment.BottomCenter
            DirectionState.TOP -> Alignment.TopCenter
            DirectionState.LEFT -> Alignment.CenterStart
            DirectionState.RIGHT -> Alignment.CenterEnd
            DirectionState.CENTER -> Alignment.Center
            DirectionState.EXIT_TOP_LEFT -> Alignment.Center
            DirectionState.EXIT_TOP_RIGHT -> Alignment.Center
            else -> Alignment.BottomCenter
        }

        Box(
            modifier = rootModifier,
            contentAlignment = alignment
        ) {
            // 背景遮罩，点击外部区域时关闭
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(alpha.value)
                    .clickOutSideModifier(properties.dismissOnClickOutside, requestDismiss))

            if (isNeedAnimation) {
                AnimatedVisibility( // 弹框内容交给 AnimatedVisibility 处理进出场动画
                    visible = if (LocalInspectionMode.current) true else isAnimateLayout.value,
                    modifier = Modifier.pointerInput(Unit) { // 拦截事件，避免点击穿透到背景
                        awaitPointerEventScope {
                            while (true) {
                                awaitPointerEvent()
                            }
                        }
                    },
                    enter = when (properties.direction) {
                        DirectionState.BOTTOM -> {
                            slideInVertically { it }
                        }
                        DirectionState.TOP -> {
                            slideInVertically { -it }
                        }
                        DirectionState.LEFT -> {
                            slideInHorizontally { -it }
                        }
                        DirectionState.RIGHT -> {
                            slideInHorizontally { it }
                        }
                        DirectionState.CENTER -> {
                            fadeIn() + scaleIn()
                        }
                        DirectionState.EXIT_TOP_LEFT -> {
                            fadeIn() + scaleIn()
                        }
                        DirectionState.EXIT_TOP_RIGHT -> {
                            fadeIn() + scaleIn()
                        }
                    },
                    exit = when (properties.direction) {
                        DirectionState.BOTTOM -> {
                            fadeOut() + slideOutVertically { it }
                        }
                        DirectionState.TOP -> {
                            fadeOut() + slideOutVertically { -it }
                        }
                        DirectionState.LEFT -> {
                            fadeOut() + slideOutHorizontally { -it }
                        }
                        DirectionState.RIGHT -> {
                            fadeOut() + slideOutHorizontally { it }
                        }
                        DirectionState.CENTER -> {
                            fadeOut() + scaleOut()
                        }
                        DirectionState.EXIT_TOP_LEFT -> {
                            // Both EXIT_TOP_* exits shrink toward the top-left corner of the
                            // content while fading.
                            fadeOut() + scaleOut(transformOrigin = TransformOrigin(0f, 0f))
                        }

                        DirectionState.EXIT_TOP_RIGHT -> {
                            fadeOut() + scaleOut(transformOrigin = TransformOrigin(0f, 0f))
                        }
                    }
                ) { // 弹框内容
                    content()
                }
            } else {
                content()
            }

        }

        // 返回键由 BackHandler 处理
        BackHandler(properties.dismissOnBackPress, requestDismiss)
    }

    if (LocalInspectionMode.current) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            callContent()
        }
    } else {
        // Same dialog properties as DialogFullScreen, so back presses and outside taps take the
        // animated close path.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = properties.securePolicy,
                usePlatformDefaultWidth = usePlatformDefaultWidth,
                decorFitsSystemWindows = false
            ),
            content = callContent
        )
    }
}

/**
 * 带进出场动画的弹框
 * @param properties 弹框的方向、时长等配置
 */
@Composable
fun AnyPopDialog(
    modifier: Modifier = Modifier,
    isActiveClose: Boolean = false, // 为 true 时主动关闭弹框
    isNeedAnimation: Boolean = true, // 是否播放进出场动画
    usePlatformDefaultWidth: Boolean = true, // 传给 DialogProperties 的 usePlatformDefaultWidth
    properties: AnyPopDialogProperties = AnyPopDialogProperties(direction = DirectionState.BOTTOM),
    alphaBg: Float = 0.6f,
    isLandscape: Boolean = false,
    onDismiss: (() -> Unit) = {},
    content: @Composable () -> Unit) {
    // 内容外层包裹一层 Column
    if (AppTheme.isLandscape()) {
        // The landscape and portrait branches make the same call, and the caller's modifier goes
        // on a top-start Column around the content. isActiveClose is passed as DialogFullScreen's
        // isDialogVisible, so true closes with animation. The default alphaBg of 0.6 is darker
        // than DialogFullScreen's own default.
        DialogFullScreen(isActiveClose, onDismiss, properties, alphaBg, isNeedAnimation, usePlatformDefaultWidth, isLandscape) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    } else {
        DialogFullScreen(isActiveClose, onDismiss, properties, alphaBg, isNeedAnimation, usePlatformDefaultWidth, isLandscape) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }
}

/**
 * 带进出场动画的弹框，横屏时隐藏状态栏
 * @param properties 弹框的方向、时长等配置
 */
@Composable
fun AnyPopDialogNew(
    modifier: Modifier = Modifier,
    isActiveClose: Boolean = false, // 为 true 时主动关闭弹框
    isNeedAnimation: Boolean = true, // 是否播放进出场动画
    usePlatformDefaultWidth: Boolean = true, // 传给 DialogProperties 的 usePlatformDefaultWidth
    properties: AnyPopDialogProperties = AnyPopDialogProperties(direction = DirectionState.BOTTOM),
    alphaBg: Float = 0.5f,
    onDismiss: (() -> Unit) = {},
    content: @Composable () -> Unit) {
    // 内容外层包裹一层 Column
    if (AppTheme.isLandscape()) {
        // Same shape as AnyPopDialog but routed to DialogFullScreenNew, which manages status-bar
        // visibility itself; alphaBg defaults to 0.5.
        DialogFullScreenNew(isActiveClose, onDismiss, properties, alphaBg, isNeedAnimation, usePlatformDefaultWidth) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    } else {
        DialogFullScreenNew(isActiveClose, onDismiss, properties, alphaBg, isNeedAnimation, usePlatformDefaultWidth) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }
}

/**
 * 点击外部区域时回调 onTap，dismissOnClickOutside 为 false 时不处理
 */
private fun Modifier.clickOutSideModifier(
    dismissOnClickOutside:Boolean,
    onTap:() -> Unit
) = then(
    if (dismissOnClickOutside) {
        // Keyed on Unit, so the detector keeps the onTap captured at first composition. That works
        // for requestDismiss because it only touches remembered state. Changing
        // dismissOnClickOutside swaps the whole modifier, so that change does take effect.
        Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = {
                    onTap()
            })
        }
    } else Modifier
)
