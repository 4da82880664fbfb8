/*
 * Shows a full-screen video player built on an ExoPlayer StyledPlayerView, on a black background
 * with a close icon at the top start. The view is remembered so that recomposition keeps the same
 * instance. A DisposableEffect attaches the ViewModel's exoPlayer and prepares the URI each time
 * the lifecycle reaches RESUMED. On dispose it detaches the player, pauses playback and clears the
 * listener. The controller's visibility listener writes Compose state that fades the close icon
 * together with the controller. A preview composable wires the close callback to pop the
 * navigation back stack.
 */
package com.im.yxt.ui.screen.message.preview

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme

/**
 * 视频播放/预览组件。
 *
 * 用法：
 *  VideoPreview(videoUri = "https://host/xx.mp4")
 *
 */
@Composable
fun VideoPreview(
    videoUri: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    val systemUiController = rememberSystemUiController()
    // 设置状态栏是否可见
    systemUiController.isStatusBarVisible = true
    // 当前是否是深色模式
    val isDark by AppTheme.isDark()
    // Re-runs whenever the theme flips between dark and light, so the status bar icon colour keeps
    // contrast with the current theme.
    LaunchedEffect(isDark) {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = !AppTheme.isDark().value // 浅色模式使用深色图标
        )
    }
    // 获取当前 Context 作为 PlayerView 的依赖参数
    val context = LocalContext.current
    // 视频播放器 ViewModel
    val viewModel = viewModel<VideoPlayerViewModel>()
    // 获取生命周期拥有者，用于在页面重新显示时重新加载视频
    val lifecycleOwner = LocalLifecycleOwner.current
    // 控制栏是否可见
    var isControllerVisible by remember { mutableStateOf(true) }
    // Remembered so that one listener instance is both registered on the view and used as an
    // effect key; a fresh instance on each recomposition would restart the DisposableEffect.
    val controllerVisibilityListener = remember {
        StyledPlayerView.ControllerVisibilityListener {
            // Only View.VISIBLE counts as shown, so both INVISIBLE and GONE hide the close icon.
            controllerVisibility -> isControllerVisible = controllerVisibility == View.VISIBLE
        }
    }
    // 持有 PlayerView 实例，在重组过程中保持不被重建，以保持播放状态
    val playerView = remember {
        // The controller hides itself 3000 ms after it is shown. Calling showController here keeps
        // the view in step with isControllerVisible, which starts as true.
        StyledPlayerView(context).apply {
            // 控制栏隐藏延迟时间
            controllerShowTimeoutMs = 3000
            // 点击视频时，控制栏是否隐藏
            setControllerHideOnTouch(true)
            // 显示控制栏
            showController()
            // 设置控制栏可见性监听器
            setControllerVisibilityListener(controllerVisibilityListener)
        }
    }
    // A change of videoUri disposes this effect and runs it again: the old job is cancelled and
    // the player detached, then it is rebound and the new URI prepared.
    DisposableEffect(lifecycleOwner.lifecycle, videoUri, playerView, controllerVisibilityListener) {
        val job = lifecycleOwner.lifecycleScope.launch {
            // The block runs each time the state reaches RESUMED, so coming back to the screen
            // rebinds the player and prepares the video again.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 绑定 PlayerView
                playerView.player = viewModel.exoPlayer
                // 准备视频
                viewModel.prepareVideo(videoUri)
            }
        }

        onDispose {
            // Cancelling first means a later resume cannot rebind the player after the lines below
            // have detached it.
            job.cancel()
            // 解绑 PlayerView
            playerView.player = null
            // 暂停视频播放
            viewModel.exoPlayer.pause()
            // 移除控制栏可见性监听器
            playerView.setControllerVisibilityListener(null as StyledPlayerView.ControllerVisibilityListener?)
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // 视频播放器
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // The factory returns the remembered view rather than building one, so the player and
            // its playback state survive recomposition.
            AndroidView(
                factory = { playerView },
                modifier = Modifier.fillMaxSize()
            )
        }
        // The alpha follows isControllerVisible, so the icon appears and disappears together with
        // the player controls.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "关闭视频",
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(24.dp)
                .size(32.dp)
                // 控制栏隐藏时，隐藏关闭按钮
                .alpha(if (isControllerVisible) 1f else 0f)
                // 为关闭按钮添加防抖点击事件
                .clickableAntiShake { onClose() },
            tint = Color.White,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewVideo() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 视频预览
        VideoPreview(
            videoUri = "",
            modifier = Modifier.fillMaxSize(),
        ) {
            // The safe call does nothing when no NavController is found.
            NavigationFragmentUtils.findNavController()?.popBackStack()
        }
    }
}
