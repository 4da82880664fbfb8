/*
 * Shows a QR card for a chat target and lets the user share or save a cropped screenshot of that
 * card. QRScreen reads the route arguments, gets a QRViewModel from Koin using the logged-in user
 * id, asks it to load data once, and hands its state to QRScreenSkeleton. The skeleton draws the
 * title bar, the content and a loading overlay. QRScreenContent records the card's window bounds,
 * widened by 20dp, in captureRect after layout. Both buttons pass that rectangle to
 * createImageFromView, which captures the view, crops it, writes a PNG to the cache directory and
 * returns a FileProvider Uri. Sharing sends the Uri as a ShareFriend event, while saving passes it
 * to saveQR, which copies it to the gallery and shows a toast.
 */
package com.im.yxt.ui.screen.message.qr

import com.hjq.toast.Toaster
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders the skeleton with fixed sample state and a null effect flow, so no effects are collected
 * in the preview.
 */
@Preview(widthDp = 375, heightDp = 800)
@Composable
private fun QRScreenPreview() {
    QRScreenSkeleton(
        QRContract.State(
            targetId = 11054464564564L,
            displayName = "张三",
            desc = "群ID：1154548",
            /**
             * 以字符串生成二维码，指定二维码大小
             */
            qrBitmap = QRUtils.generateQRCodeBitmap("0", 300)
        ), setEvent = { }, null
    )
}

@Composable
fun QRScreen(
    controller: NavHostController,
    navBackStackEntry: NavBackStackEntry,
) {
    // The back-stack entry's argument bundle is the receiver for the route's args parser, and only
    // its type is used below.
    val glob = navBackStackEntry.arguments.run {
        RouterConst.MainSite.RoutCompose.qrScreenRoute.args(this)
    }

    // The ViewModel gets the logged-in user id, or an empty string when there is no login info.
    // The LaunchedEffect key is a constant string, so initData runs once each time this screen
    // enters composition, not on every recomposition.
    val viewModel = koinViewModel<QRViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") }).apply {
        LaunchedEffect("QRScreen") {
            initData(
                type = glob.type
            )
        }
    }

    // Passes the current state value and an event lambda that forwards to the ViewModel.
    QRScreenSkeleton(
        state = viewModel.viewState.value,
        setEvent = { viewModel.setEvent(it) },
        effectFlow = viewModel.effect
    )
}

@Composable
private fun QRScreenSkeleton(
    state: QRContract.State,
    setEvent: (QRContract.Event) -> Unit,
    effectFlow: Flow<QRContract.Effect>?
) = Box(
    modifier = Modifier
        .fillMaxSize(),
    contentAlignment = Alignment.TopStart
) {
    KBackground(
        backgroundColor = Color(AppTheme.colors.color_background_skin()),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                KTitleBarPage(
                    topAppBar = {
                        Text(text = state.title)
                    },
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                    content = {
                        QRScreenContent(
                            state = state,
                            setEvent = setEvent,
                            effectFlow = effectFlow
                        )
                    }
                )

            }
        }
    )

    // Declared after KBackground in the same Box, so the loading indicator is drawn on top of the
    // whole page while isShowLoading is true.
    if (state.isShowLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            StatusLayoutLoading()
        }
    }
}

@Composable
internal fun QRScreenContent(
    state: QRContract.State,
    setEvent: (QRContract.Event) -> Unit,
    effectFlow: Flow<QRContract.Effect>?
) {
    // These values are read inside the click handlers below. The scope from rememberCoroutineScope
    // is cancelled when this content leaves composition, which also cancels any capture or save
    // still running in it.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    // Stays null until the first layout pass. If a button is tapped before then,
    // createImageFromView falls back to the full screenshot.
    var captureRect by remember { mutableStateOf<Rect?>(null) }
    val density = LocalDensity.current
    // 20dp 内边距的像素值
    val paddingPx = remember { with(density) { 20.dp.roundToPx() } }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary100_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(30.dp))

        Box(
            contentAlignment = Alignment.Center
        ) {
            // Modifier order sets what gets measured. The 30/40/30dp outer padding comes before
            // background and onGloballyPositioned, so it is excluded from the reported bounds. The
            // 26/20dp inner padding comes after, so the card's own padding is included.
            Column(
                modifier = Modifier
                    .padding(
                        start = 30.dp,
                        top = 40.dp,
                        end = 30.dp
                    )
                    .background(Color(AppTheme.colors.color_background_skin()), RoundedCornerShape(16.dp))
                    .onGloballyPositioned { coordinates ->
                        val b = coordinates.boundsInWindow() // 纯位置矩形（左上角绝对坐标+宽高）
                        // Widens the card bounds by paddingPx on every side so the capture keeps a
                        // margin around the rounded card. For example, at density 2.75, 20dp
                        // rounds to 55px, so a left edge of 82.5 becomes 82 - 55 = 27.
                        val leftActual = b.left.toInt() - paddingPx
                        val topActual = b.top.toInt() - paddingPx
                        val rightActual = b.right.toInt() + paddingPx
                        val bottomActual = b.bottom.toInt() + paddingPx

                        // Clamps the widened rectangle to the view. For example, a right edge of
                        // 1120 in a 1080px-wide view becomes 1080, and a top of -10 becomes 0.
                        val safeLeft = leftActual.coerceAtLeast(0)
                        val safeTop = topActual.coerceAtLeast(0)
                        val safeRight = rightActual.coerceAtMost(view.width)
                        val safeBottom = bottomActual.coerceAtMost(view.height)
                        // Runs after every layout pass. android.graphics.Rect compares by value,
                        // so an unchanged rectangle does not notify readers. The click lambdas
                        // read captureRect when tapped, so they always get the latest rectangle.
                        captureRect = Rect(safeLeft, safeTop, safeRight, safeBottom)
                    }
                    .padding(
                        start = 26.dp,
                        top = 20.dp,
                        end = 26.dp,
                        bottom = 20.dp,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses the group-chat placeholder whatever kind of target this is.
                    KAsyncCycleImage(
                        imgUrl = state.avatar,
                        placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                        modifier = Modifier
                            .size(65.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = state.displayName,
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp
                        )
                    }
                }


                // The QR image is drawn only once the state holds a bitmap. Until then, the name
                // row and the description sit directly together.
                state.qrBitmap?.let {
                    QRCodeImage(
                        bitmap = it,
                        w = 250,
                        h = 260
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = state.desc,
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 14.sp
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 70.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight gives the share button half the row, and its whole half-width column is
            // the tap target.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickableAntiShake(
                        onClick = {
                            scope.launch {
                                // The callback runs only when capture, crop and file write all
                                // succeed. The resulting Uri goes to the ViewModel as a
                                // ShareFriend event.
                                createImageFromView(context, view, captureRect) { uri ->
                                    setEvent(QRContract.Event.ShareFriend(uri))
                                }
                            }
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = Painter(AppTheme.mipmap.icon_friend_qr_share_skin()),
                    contentDescription = "share",
                    modifier = Modifier.size(20.dp)
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = "分享给好友",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 14.sp
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Unlike the share side, only this inner column is clickable, so the tap target is
                // the icon and label rather than the whole half.
                Column(
                    modifier = Modifier
                        .clickableAntiShake(
                            onClick = {
                                scope.launch {
                                    // Saving uses the same screenshot-crop path, so the gallery
                                    // receives the cropped card image, not state.qrBitmap.
                                    createImageFromView(context, view, captureRect) { uri ->
                                        saveQR(scope, state, context, uri)
                                    }
                                }
                            }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_friend_qr_save_skin()),
                        contentDescription = "save",
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "保存至相册",
                        color = Color(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}

/**
 * 将 View 截图按范围裁剪后保存为图片，并回调图片 Uri
 */
suspend fun createImageFromView(
    context: Context,
    view: View,
    captureRect: Rect?, // 1. 外部传入的截图范围
    onBackImageUri: (Uri) -> Unit
) {
    // Any exception from capture, crop, file write, Uri creation or the callback itself ends here.
    // It shows a "share failed" toast with the message, and the callback is not invoked. This also
    // applies when the save button started the call.
    try {
        // 2. 生成原始截图（整个 View 或窗口）
        val fullBitmap = captureViewToBitmap(view) ?: run {
            // Shows the toast on the main thread, then returns without invoking the callback.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "截图失败", Toast.LENGTH_SHORT).show()
            }
            return // 截图失败直接退出
        }

        // 3. 验证截图范围，避免无效裁剪（Bitmap.createBitmap 要求范围合法）
        val cropRect = captureRect ?: Rect(0, 0, fullBitmap.width, fullBitmap.height) // 无范围则用全图
        // Each coordinate is coerced so that createBitmap always receives a region at least 1px
        // wide and tall, lying inside the bitmap. For example, with a 1080x2200 screenshot and a
        // rect of (27, 300, 1053, 1500), the crop is 1026x1200 at (27, 300). A rect whose right
        // edge is at or left of its left edge still yields width 1.
        val safeLeft = cropRect.left.coerceIn(0, fullBitmap.width - 1)
        val safeTop = cropRect.top.coerceIn(0, fullBitmap.height - 1)
        val safeWidth = cropRect.right.coerceIn(safeLeft + 1, fullBitmap.width) - safeLeft
        val safeHeight = cropRect.bottom.coerceIn(safeTop + 1, fullBitmap.height) - safeTop

        // 4. 裁剪图片（从 fullBitmap 中提取 captureRect 范围内容）
        val croppedBitmap = Bitmap.createBitmap(
            fullBitmap,
            safeLeft,    // 截图左起始坐标（相对于 fullBitmap）
            safeTop,     // 截图上起始坐标
            safeWidth,   // 截图宽度
            safeHeight   // 截图高度
        )

        // 5. 保存到缓存目录
        val sharedDir = File(context.cacheDir, "shared_images").apply { mkdirs() }
        // The millisecond timestamp gives each capture its own file in cacheDir/shared_images.
        // Nothing here deletes earlier files.
        val imageFile = File(sharedDir, "qr_share_${System.currentTimeMillis()}.png")
        // The use block closes the stream even if compress throws. PNG is lossless, so the quality
        // value of 100 has no effect on it.
        FileOutputStream(imageFile).use { outputStream ->
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream) // 保存裁剪后的图片
        }

        // 6. 生成图片 Uri 并回调
        val imageUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            imageFile
        )
        // The authority string must match a FileProvider declared as packageName +
        // ".fileprovider", or getUriForFile throws and is reported as a share failure.
        onBackImageUri(imageUri)

    } catch (e: Exception) {
        e.printStackTrace()
        // 提示异常信息
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "分享失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * 从 View 生成完整截图，View.draw() 失败时改用 PixelCopy
 */
private suspend fun captureViewToBitmap(view: View): Bitmap? = withContext(Dispatchers.Main) {
    // Runs on Main because drawing a View must happen on its UI thread. If the view has zero width
    // or height, createBitmap throws. The PixelCopy fallback then throws on the same createBitmap
    // call, and the outer catch returns null.
    try {
        // 尝试用 View.draw() 生成（速度快，兼容大多数 View）
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Draws the view hierarchy into a software canvas. The bitmap matches the view's size, so
        // screenshot coordinates equal view coordinates.
        view.draw(canvas)
        bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        // 若失败，用 PixelCopy 截取 View 所在的窗口区域
        try {
            captureWithPixelCopy(view)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * 用 PixelCopy 截取窗口中 View 所在的区域
 */
private suspend fun captureWithPixelCopy(view: View): Bitmap? =
    suspendCancellableCoroutine { continuation ->
        val window = (view.context as? Activity)?.window ?: run {
            // When the view's context is not itself an Activity, no window is available. The
            // coroutine resumes with null without attempting a copy.
            continuation.resume(null) { }
            return@suspendCancellableCoroutine
        }

        // 创建与 View 尺寸一致的 Bitmap
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        // 获取 View 在窗口中的位置（用于裁剪）
        val viewLocation = IntArray(2)
        // The view's offset within the window sets the source rectangle, so the copied pixels line
        // up with the view's own coordinates, just like the draw() path.
        view.getLocationInWindow(viewLocation)
        val srcX = viewLocation[0]
        val srcY = viewLocation[1]

        // PixelCopy.request for a Window needs API 26 or later. Its callback is posted to the main
        // looper. Any result other than SUCCESS, or an exception thrown by the request, resumes
        // with null.
        try {
            // 用 PixelCopy 截取窗口中指定区域
            PixelCopy.request(
                window,
                Rect(srcX, srcY, srcX + view.width, srcY + view.height),
                bitmap,
                { result ->
                    if (result == PixelCopy.SUCCESS) {
                        continuation.resume(bitmap) { }
                    } else {
                        continuation.resume(null) { }
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            continuation.resume(null) { }
        }
    }

/**
 * These three helpers show the save result through Toaster and are called on Main from saveQR.
 */
private fun onQrSaved() = Toaster.show("保存成功")

private fun onQrSaveFailed() = Toaster.show("保存失败")

private fun onQrSaveError(e: Exception) = Toaster.show("保存失败：${e.message}")

/**
 * Launches in the caller's scope, which here is the composition scope, so the save stops if the
 * screen leaves composition. Each file gets a timestamped name under the EasyIMQRCodes
 * subdirectory.
 */
fun saveQR(
    scope: CoroutineScope,
    state: QRContract.State,
    context: Context,
    uri: Uri
) {
    // 在协程中执行保存操作
    scope.launch {
        try {
            // 设置要保存的目录、文件名和 MIME 类型
            val subDir = "EasyIMQRCodes"
            val fileName = "qr_${System.currentTimeMillis()}.png"
            val mime = "image/png"

            // Returns a Boolean, and a false result is reported as "save failed" without an
            // exception message.
            val success = QRUtils.saveUriToGallery(
                context = context,
                uri = uri,
                subDir = subDir,
                fileName = fileName,
                mime = mime
            )

            // 在主线程处理结果
            if (success) {
                // Toasts are shown through withContext(Dispatchers.Main), so the result is
                // reported on the main thread whichever dispatcher the scope uses.
                withContext(Dispatchers.Main) {
                    // 保存成功
                    onQrSaved()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // 保存失败
                    onQrSaveFailed()
                }
            }
        } catch (e: Exception) {
            // Exceptions from the gallery copy are printed and shown with their message. They do
            // not propagate out of the launched coroutine.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // 发生异常处理
                onQrSaveError(e)

            }
        }
    }
}

/**
 * w and h are read as dp. ContentScale.FillBounds stretches the bitmap to exactly w by h, ignoring
 * its aspect ratio, so a square QR bitmap at 250x260 is drawn slightly taller than wide.
 */
@Composable
fun QRCodeImage(
    bitmap: Bitmap,
    w: Int,
    h: Int,
) {
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "QR Code",
        modifier = Modifier
            .size(w.dp, h.dp), // 设置二维码显示大小
        contentScale = ContentScale.FillBounds // 填充模式
    )
}
