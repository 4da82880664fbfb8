/*
 * Shows a list of image strings as a full-screen horizontal pager where each page can be pinched,
 * dragged and double-tapped to zoom, with a close button and an optional page counter on top.
 * ImagePreview owns the pager and overlays; each page hosts its own ZoomableImage. ZoomableImage
 * keeps scale and X/Y offset in three Animatables, and both gesture handlers turn touch input into
 * new values that clampOffsetForScale bounds against the measured container size. A graphicsLayer
 * then applies those values with a top-left transform origin.
 */
package com.im.yxt.ui.screen.message.preview

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.im.yxt.common.extensions.Color as ResourceColor
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme

import kotlinx.coroutines.launch

/**
 * 多张图片预览器，使用 Pager + 可缩放图片组件。
 *
 * 特性
 * - 左右滑动切换图片
 * - 双指缩放与拖动、双击放大/还原
 * - 支持初始页与页码指示
 * - 内置关闭按钮（顶部左侧）
 *
 * 依赖
 * - Jetpack Compose
 * - HorizontalPager（androidx.compose.foundation.pager）
 * - Coil（AsyncImage，用于加载网络图片）
 *
 * @param images 图片数据列表（支持 URL/Uri 等 Coil 可加载类型）
 * @param startIndex 初始选中的图片索引
 * @param modifier 预览容器的 Modifier
 * @param backgroundColor 背景颜色（默认白色）
 * @param showIndexIndicator 是否显示页码指示（例如：3/12）
 * @param onClose 点击关闭时的回调（一般用于退出预览页面）
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImagePreview(
    images: List<String>,
    startIndex: Int = 0,
    modifier: Modifier = Modifier.fillMaxSize(),
    backgroundColor: Color = Color.White,
    showIndexIndicator: Boolean = true,
    onClose: () -> Unit = {}
) {
    // With no images nothing is drawn at all, so the close button is not shown and onClose cannot
    // be called from here.
    if (images.isEmpty()) return

    // The page count is read from the lambda each time, so it follows the current size of images.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = startIndex,
        pageCount = { images.size }
    )

    Box(
        modifier = modifier
            .background(backgroundColor)
    ) {
        // Pages sit first in the Box, so the close button and counter declared after them draw
        // above the images.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val image = images[page]
            // Each page composes its own ZoomableImage, so scale and offset are kept per page, not
            // shared across pages.
            ZoomableImage(
                image = image,
                modifier = Modifier.fillMaxSize()
            )
        }

        //关闭按钮（左上角）
        Box(
            Modifier
                .statusBarsPadding()
                .padding(start = 24.dp, top = 24.dp)
                .background(ResourceColor(AppTheme.colors.color_layer_overlay_skin()), CircleShape)
                .padding(4.dp)
        ) {
            // Taps are handled by clickableAntiShake on the icon, so only the 24dp icon area
            // reacts, not the padded circle behind it.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "关闭视频",
                tint = Color.White,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(24.dp)
                    .clickableAntiShake(onClick = { onClose() })
            )
        }

        //页码指示（可选）
        if (showIndexIndicator) {
            // currentPage is zero-based, so the third of twelve images shows as "3 / 12".
            Text(
                text = "${pagerState.currentPage + 1} / ${images.size}",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .background(
                        color = Color(0x22000000),
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 可缩放图片组件
 *
 * 功能
 * - 捏合缩放、拖动平移
 * - 双击放大/还原
 * - 位移限制在可视边界内
 *
 * 注意
 * - 内部使用 AsyncImage 加载 image，支持网络图片
 *
 * @param image 图片内容（URL或Uri等）
 * @param modifier 容器的 Modifier（通常填满屏幕）
 * @param minScale 最小缩放（建议 1f）
 * @param maxScale 最大缩放
 * @param doubleTapScale 双击放大目标
 * @param contentScale 内容缩放模式（Fit 保证完整可视）
 */
@Composable
fun ZoomableImage(
    image: String,
    modifier: Modifier = Modifier,
    minScale: Float = 1f,
    maxScale: Float = 4f,
    doubleTapScale: Float = 2.5f,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Captured here because ImageRequest.Builder needs a Context and the composition local cannot
    // be read inside remember.
    val context = LocalContext.current

    // 缩放与位移状态
    val scaleAnim = remember { Animatable(1f) }
    // Offsets are in pixels and act as the layer translation, relative to the container's top-left
    // corner.
    val offsetXAnim = remember { Animatable(0f) }
    val offsetYAnim = remember { Animatable(0f) }

    // Gesture callbacks are not suspending, so the snapTo and animateTo calls are launched on this
    // scope.
    val scope = rememberCoroutineScope()

    // 容器尺寸（用于边界计算）
    var containerSize by remember { mutableStateOf(IntSize.Zero) }

    /**
     * 根据当前缩放比例，对偏移量进行边界夹紧
     * - 仅允许内容在放大后可视范围内平移（避免拖到空白区域）
     * - 缩放 <= 1 时仅允许平移到中心（即 0,0）
     */
    fun clampOffsetForScale(
        scale: Float,
        offsetX: Float,
        offsetY: Float
    ): Pair<Float, Float> {
        // Bounds use the container size, not the size the image is drawn at after contentScale
        // fits it.
        val containerWidth = containerSize.width.toFloat()
        val containerHeight = containerSize.height.toFloat()

        // 容器尚未就绪，不做校正
        if (containerWidth == 0f || containerHeight == 0f) {
            // Before the first onSizeChanged the size is zero, so offsets pass through unbounded.
            return offsetX to offsetY
        }

        // 缩放 <= 1 时仅允许平移到中心（即 0,0）
        if (scale <= 1f) {
            // Zooming back to 1 or below therefore always snaps the image to its resting position.
            return 0f to 0f
        }

        // Scaling is from the top-left corner, so each axis may move left or up by the extra scaled
        // size, e.g. width 1000 at scale 2.5 gives maxX 1500, so x stays in -1500..0.
        val maxX = containerWidth * (scale - 1f)
        val maxY = containerHeight * (scale - 1f)

        // The upper bound is 0 because a positive translation would expose empty space on the left
        // or top edge.
        val clampedX = offsetX.coerceIn(-maxX, 0f)
        val clampedY = offsetY.coerceIn(-maxY, 0f)
        return clampedX to clampedY
    }

    // Keyed on Unit, so the detector starts once and keeps its coroutine across recompositions.
    val zoomablePointerModifier = Modifier.pointerInput(Unit) {

        // 捏合缩放 + 拖动平移
        detectTransformGestures { centroid, pan, zoom, _ ->
            val currentScale = scaleAnim.value
            // The zoom step is clamped first, so scaleFactor below reflects the clamped scale and
            // no further zoom is applied once a limit is hit.
            var newScale = (currentScale * zoom).coerceIn(minScale, maxScale)

            // 以缩放中心点进行偏移校正，保证手势中心“粘”在手指下
            val scaleFactor = if (currentScale == 0f) 1f else (newScale / currentScale)

            // 先计算缩放对偏移的影响，再叠加平移量
            var newOffsetX =
                (offsetXAnim.value - centroid.x) * scaleFactor + centroid.x + pan.x
            // Worked example: offset 0, centroid x 500, scale 1 to 2 gives (0 - 500) * 2 + 500 =
            // -500; the content point under the finger, 500 * 2 - 500, stays at 500.
            var newOffsetY =
                (offsetYAnim.value - centroid.y) * scaleFactor + centroid.y + pan.y

            // 将位移限制在可视边界内（避免拖动到边外）
            val (boundedX, boundedY) = clampOffsetForScale(
                scale = newScale,
                offsetX = newOffsetX,
                offsetY = newOffsetY
            )

            newOffsetX = boundedX
            newOffsetY = boundedY

            // Values are snapped, not animated, so each gesture event is applied at once; one
            // coroutine sets all three in order.
            scope.launch {
                scaleAnim.snapTo(newScale)
                offsetXAnim.snapTo(newOffsetX)
                offsetYAnim.snapTo(newOffsetY)
            }
        }
    }

    //双击缩放（切换到 doubleTapScale 或还原到 minScale）
    val doubleTapModifier = Modifier.pointerInput(Unit) {

        // Only onDoubleTap is given, so single taps are left unhandled here.
        detectTapGestures(
            onDoubleTap = { tapOffset ->
                val current = scaleAnim.value
                val target =
                    if (current > minScale + 0.1f) minScale else doubleTapScale.coerceIn(minScale, maxScale)

                // 以双击点为中心进行缩放
                val scaleFactor = target / (if (current == 0f) 1f else current)

                // 按缩放比例以双击点为中心校正位移
                val baseOffsetX = (offsetXAnim.value - tapOffset.x) * scaleFactor + tapOffset.x
                val baseOffsetY = (offsetYAnim.value - tapOffset.y) * scaleFactor + tapOffset.y

                // 位移同样需要夹紧在边界内
                val (boundedX, boundedY) = clampOffsetForScale(
                    scale = target,
                    offsetX = baseOffsetX,
                    offsetY = baseOffsetY
                )

                scope.launch {
                    // Three child coroutines run the same 300 ms tween in parallel, so scale and
                    // offsets finish together. Example: scale 1, tap at x 400 gives (0 - 400) *
                    // 2.5 + 400 = -600, inside -1500..0 for width 1000.
                    launch { scaleAnim.animateTo(targetValue = target, animationSpec = tween(300)) }
                    launch { offsetXAnim.animateTo(targetValue = boundedX, animationSpec = tween(300)) }
                    launch { offsetYAnim.animateTo(targetValue = boundedY, animationSpec = tween(300)) }
                }
            }
        )
    }

    // 构建图片请求
    val request = remember(image) {
        // Rebuilt only when image changes; allowHardware(false) asks Coil for a software bitmap
        // instead of a hardware one.
        ImageRequest.Builder(context)
            .data(image)
            .crossfade(true)
            .allowHardware(false)
            .build()
    }

    // Both pointerInput modifiers sit on this Box, so touches are read in container coordinates
    // that match containerSize.
    Box(
        modifier = modifier
            .clipToBounds() // 限制缩放内容不越界绘制
            .then(doubleTapModifier)
            .then(zoomablePointerModifier)
            .onSizeChanged { containerSize = it }
    ) {
        // Offsets and scale are applied after contentScale, so the fitted image is moved as one
        // layer.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // 应用缩放与位移
                    scaleX = scaleAnim.value
                    // Reading the Animatables inside the graphicsLayer block lets value changes
                    // redraw the layer without recomposing the image.
                    scaleY = scaleAnim.value
                    translationX = offsetXAnim.value
                    translationY = offsetYAnim.value

                    // 从左上角缩放，方便计算边界与中心点
                    transformOrigin = TransformOrigin(0f, 0f)
                },
            contentScale = contentScale
        )
    }
}

/**
 * Renders ImagePreview with a one-entry list and the counter hidden; closing pops the back stack
 * only when findNavController returns a controller.
 */
@Composable
private fun PreviewImage(){
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ImagePreview(images = listOf(""), startIndex = 0, showIndexIndicator = false,
            onClose = { NavigationFragmentUtils.findNavController()?.popBackStack() })
    }
}
