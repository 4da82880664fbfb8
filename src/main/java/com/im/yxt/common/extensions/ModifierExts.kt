/*
 * Provides Compose modifiers and plain functions for debounced clicks, stretched nine-patch
 * backgrounds, keyboard-aware padding and conditional modifier chaining. All three debounce entry
 * points share one process-wide map from key to last accepted click time, locked by synchronizing
 * on that map, so callers using the same key throttle one another. A click runs only when
 * debouncing is off or more than debounceTime ms have passed since the last accepted click for
 * that key. The drawing modifiers load the drawable on every draw pass and stretch it to the
 * layout size.
 */
package com.im.yxt.common.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds

// 全局防抖时间记录（线程安全，支持多协程并发）
private val GlobalClickAntiShakeTimeMap = mutableMapOf<String, Long>()

/**
 * 非Compose场景的防抖工具（可选）
 */
fun clickableAntiShake(
    key: String? = null,
    debounceTime: Long = 1000L,
    antiShake: Boolean = true,
    onClick: () -> Unit
) {
    // Without a key, the lambda's class name is the key, so every call passing a lambda of the
    // same class shares one debounce window.
    val finalKey = key ?: "antiShake_${onClick.javaClass.name}"
    val currentTime = System.currentTimeMillis()
    synchronized(GlobalClickAntiShakeTimeMap) {
        val lastClickTime = GlobalClickAntiShakeTimeMap[finalKey] ?: 0L
        // A missing entry reads as 0, so the first click always passes. Example with debounceTime
        // 1000: last accepted at 5000, a click at 5800 gives 800 and is dropped, while a click at
        // 6001 gives 1001 and runs. onClick is invoked while the map's lock is held.
        if (!antiShake || (currentTime - lastClickTime) > debounceTime) {
            GlobalClickAntiShakeTimeMap[finalKey] = currentTime
            onClick()
        }
    }
}

/**
 * 防抖 Modifier（Compose 专用，键可选）
 */
@Composable
fun Modifier.clickableAntiShake(
    key: String? = null,
    debounceTime: Long = 1000L,
    antiShake: Boolean = true,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
// Compose场景：使用remember缓存key，避免每次重组重新生成
    val finalKey = remember {
        // This is computed once per composition position, so each call site keeps the same
        // generated key across recompositions.
        key ?: "antiShake_${System.identityHashCode(System.currentTimeMillis())}"
    }

// 缓存交互源和点击事件
    val interactionSource = remember { MutableInteractionSource() }

    // The callback is rebuilt when onClick changes, but the last-click time lives in the shared
    // map under finalKey, so the debounce window survives the rebuild.
    val onClickCallback = remember(antiShake, debounceTime, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            synchronized(GlobalClickAntiShakeTimeMap) {
                val lastClickTime = GlobalClickAntiShakeTimeMap[finalKey] ?: 0L
                if (!antiShake || (currentTime - lastClickTime) > debounceTime) {
                    GlobalClickAntiShakeTimeMap[finalKey] = currentTime
                    onClick()
                }
            }
        }
    }

// 应用 clickable Modifier
    return clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClickCallback
    )
}

/**
 * 自定义 9-patch 绘制 Modifier（拉伸底层 Drawable）
 */
fun Modifier.draw9Patch(
    context: Context,
    @DrawableRes ninePatchRes: Int
): Modifier = this.drawBehind {
    // A resource id of 0 draws nothing. Bounds are truncated to whole pixels, so a width of
    // 120.7px becomes 120.
    drawIntoCanvas { canvas ->
        if (ninePatchRes > 0) {
// 加载9-patch Drawable（支持传入的context）
            ContextCompat.getDrawable(context, ninePatchRes)?.let { drawable ->
// 核心：适配9-patch拉伸（按Composable尺寸）
                drawable.updateBounds(
                    left = 0,
                    top = 0,
// width → size.width（DrawScope 属性）
                    right = size.width.toInt(),
                    bottom = size.height.toInt()
                )
// 绘制到Canvas（使用 drawIntoCanvas 提供的 canvas 参数）
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }
}

/**
 * 对 9-patch 设置透明度并绘制
 * @param alpha 透明度（0-255）
 */
fun Modifier.draw9PatchWithAlpha(
    context: Context,
    @DrawableRes ninePatchRes: Int,
    alpha: Int
): Modifier = this.drawBehind {
    drawIntoCanvas { canvas ->
        if (ninePatchRes > 0) {
            // Alpha is set on the drawable before it is drawn.
            ContextCompat.getDrawable(context, ninePatchRes)?.let { drawable ->
// 设置透明度
                drawable.alpha = alpha
// 拉伸绘制
                drawable.updateBounds(
                    left = 0,
                    top = 0,
                    right = size.width.toInt(),
                    bottom = size.height.toInt()
                )
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }
}


/**
 * 键盘感知Padding：先消费底部200dp的Insets，再应用imePadding
 */
fun Modifier.positionAwareImePadding(): Modifier = composed {
    // Marks 200dp of bottom insets as consumed so that imePadding adds only the keyboard height
    // beyond that. A 300dp keyboard yields 100dp of padding.
    onGloballyPositioned { _ ->
    }
        .consumeWindowInsets(PaddingValues(bottom = 200.dp))
        .imePadding()

}

// 点击防抖
fun onAntiShakeClick(
    key: String? = null,
    antiShake: Boolean = true,
    debounceTime: Long = 1000L,
    onClick: () -> Unit
): () -> Unit  = {
    val currentTime = System.currentTimeMillis()
    val finalKey = key ?: "antiShake_${System.identityHashCode(onClick)}"
    synchronized(GlobalClickAntiShakeTimeMap) {
        // The key is built on each invocation from onClick's identity hash, so every call through
        // the same returned lambda shares one entry.
        val lastClickTime = GlobalClickAntiShakeTimeMap[finalKey] ?: 0L
        if (!antiShake || (currentTime - lastClickTime) > debounceTime) {
            GlobalClickAntiShakeTimeMap[finalKey] = currentTime
            onClick()
        }
    }
}

// 条件对象辅助，链式看上去更优雅
@Composable
fun Modifier.ifTrue(
    condition: Boolean,
    then: Modifier
): Modifier =
    if (condition) {
        // When the condition is false, the receiver is returned unchanged.
        this.then(then)
    } else this

/**
 * The lambda is only invoked when the condition holds, so its modifier is not built otherwise.
 */
@Composable
fun Modifier.ifTrueLazy(
    condition: Boolean,
    then: @Composable () -> Modifier
): Modifier =
    if (condition) {
        this.then(then())
    } else this

/**
 * This is the inverse of ifTrueLazy: the lambda runs only when the condition is false.
 */
@Composable
fun Modifier.elseLazy(
    condition: Boolean,
    then: @Composable () -> Modifier
): Modifier =
    if (!condition) {
        this.then(then())
    } else this
