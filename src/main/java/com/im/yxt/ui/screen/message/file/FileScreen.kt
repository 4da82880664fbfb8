/*
 * Shows the detail page for a file message: its icon, name, an optional download progress row and
 * a single download-or-open button. FileScreen reads the `from` route argument and gets a
 * FileViewModel from Koin keyed by the current user id. It calls initData once, then hands the
 * view state and an event callback down to the skeleton and content composables. The content turns
 * the message content into a file bean, falls back to the raw content if parsing throws, and draws
 * everything from the state flags. User taps come back as FileContract events through setEvent.
 */
package com.im.yxt.ui.screen.message.file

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.widget.HorizontalProgressRounded
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KNavTitleCustomAppBar
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FileScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The `from` value comes from the back stack entry's arguments through the route helper's args
    // parser, before the view model is built.
    val from = RouterConst.MainSite.RoutCompose.fileScreenRoute.args(navBackStackEntry.arguments).from
    // The user id is passed to the view model as a Koin parameter; it becomes an empty string when
    // loginInfo or its userId is null.
    val viewModel: FileViewModel = koinViewModel(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The key is a constant string, so initData runs once while this composable stays in
    // composition and is not repeated on recomposition.
    LaunchedEffect("FileScreen") {
        viewModel.initData(from)
    }
    // The state is read again on every recomposition, and all UI below is drawn only from this
    // snapshot.
    val viewState = viewModel.viewState.value
    FileScreenSkeleton(viewState, { viewModel.setEvent(it) }, viewModel.effect)
}

/**
 * Wraps the content in the skin background and a title bar page. It passes state, event callback
 * and effect flow through unchanged.
 */
@Composable
private fun FileScreenSkeleton(
    state: FileContract.State,
    event: (FileContract.Event) -> Unit,
    effectFlow: Flow<FileContract.Effect>?
) {
    KBackground(
        backgroundColor = Color(AppTheme.colors.color_background_skin())
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            KTitleBarPage(
                topAppBar = { KTitleText() },
                backgroundColor = Color(AppTheme.colors.color_background_skin())
            ) {
                FileScreenContent(
                    state = state,
                    event = event,
                    effectFlow = effectFlow
                )
            }
        }
    }
}

/**
 * Lays out the file page from the state and sends user actions back as events.
 */
@Composable
private fun FileScreenContent(
    state: FileContract.State,
    event: (FileContract.Event) -> Unit,
    effectFlow: Flow<FileContract.Effect>?
) {
    // Falls back to the raw message content when it can't be parsed as a file bean
    val fileBean = try {
        // A null message or null content is parsed as an empty string, and any exception thrown
        // while parsing falls to the catch branch.
        ContentBean.toFileBean(state.msg?.content ?: "")
    } catch (e: Exception) {
        // In the fallback, the raw content string is used as url, name and local path alike, so
        // the page shows that raw text as the file name.
        ContentBean.File(
            url = state.msg?.content,
            name = state.msg?.content,
            localFilePath = state.msg?.content
        )
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A local copy wins when it is set. For example, a null or empty localFilePath uses
        // getRealUrl(), while "/sdcard/a.pdf" is used as is. The chosen path picks the icon.
        val path = if (fileBean.localFilePath.isNullOrEmpty()) {
            fileBean.getRealUrl()
        } else {
            fileBean.localFilePath
        }
        Spacer(Modifier.height(109.dp))
        val isPreview = LocalInspectionMode.current
        // LocalInspectionMode is true in IDE previews, so a fixed default icon and sample name are
        // shown instead of calling MessageUtils.getFileIcon.
        if (isPreview) {
            Image(
                painter = Painter(
                    AppTheme.mipmap.icon_message_file_default_skin()
                ),
                contentDescription = "icon",
                modifier = Modifier.size(70.dp)
            )
        } else {
            Image(
                painter = Painter(
                    MessageUtils.getFileIcon(path)
                ),
                contentDescription = "icon",
                modifier = Modifier.size(70.dp)
            )
        }
        Spacer(Modifier.height(12.dp))
        // A null file name shows as empty text, wrapped to at most two lines with an ellipsis.
        Text(
            text = if (isPreview) "合成案例素材.rar" else fileBean.name ?: "",
            modifier = Modifier.padding(horizontal = 30.dp),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(4.dp))


        // The label, bar and stop icon appear only while isShowDownProgress is set.
        if (state.isShowDownProgress) {
            Spacer(Modifier.height(30.dp))
            // The size tip from the state is appended directly after the fixed label.
            Text(
                text = "下载中..." + state.progressSizeTip,
                modifier = Modifier.padding(horizontal = 30.dp),
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // state.progress is treated as a percent and scaled to a 0..1 fraction, so 45
                // becomes 0.45f.
                HorizontalProgressRounded(
                    progress = (state.progress * 1.0 / 100).toFloat(),
                    modifier = Modifier
                        .padding(start = 30.dp)
                        .weight(1.0f),
                    height = 4.dp
                )
                // The stop icon has its own flag, so the bar can show without offering a way to
                // stop.
                if (state.isShowDownProgressCloseIcon) {
                    Image(
                        painter = Painter(
                            AppTheme.mipmap.icon_message_file_stop_down_load_skin()
                        ),
                        contentDescription = "icon",
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(25.dp)
                            .clickableAntiShake {
                                event(FileContract.Event.StopDownloadClick)
                            }
                    )
                }
                Spacer(
                    Modifier
                        .width(30.dp)
                )
            }
        }
        Spacer(Modifier.height(35.dp))
        // When isHideDownLoadBtn is set, the whole button is left out and nothing can trigger
        // DownClick or OpenClick.
        if (!state.isHideDownLoadBtn) {
            Box(
                modifier = Modifier
                    .width(232.dp)
                    .height(43.dp)
                    .clip(RoundedCornerShape(82.dp))
                    .background(color = androidx.compose.ui.graphics.Color(0xFF6B77FF))
                    .clickableAntiShake {
                        // One button does both jobs: once isDownSuccess is true it sends
                        // OpenClick, otherwise DownClick.
                        if (state.isDownSuccess) {
                            event(FileContract.Event.OpenClick)
                        } else {
                            event(FileContract.Event.DownClick)
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = if (state.isDownSuccess) "打开" else "立即下载 ${fileBean.getFriendlySize()}",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
        }

    }
}

// Title bar: back pops the navigation stack.
@Composable
private fun KTitleText() {
    // The title text is given as a Unicode escape and there are no actions. If findNavController
    // returns null, the back tap does nothing.
    KNavTitleCustomAppBar(
        title = "\u6587\u4ef6",
        onBack = { NavigationFragmentUtils.findNavController()?.popBackStack() },
        actions = {}
    )
}

/**
 * A full-width 10dp band filled with the secondary layer skin color, used as a section divider.
 */
@Composable
fun EDivider() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(Color(AppTheme.colors.color_layer_secondary50_skin()))
    )
}

/**
 * Preview with isDownSuccess set so the button draws its open state, with a no-op event handler
 * and no effect flow.
 */
@Preview
@Composable
fun FileScreenPreview2() {
    FileScreenSkeleton(
        state = FileContract.State(
            msg = MessageBean(chatType = 1, peerId = 10086L, messageId = 10086L),
            isDownSuccess = true,
        ),
        event = {
        },
        effectFlow = null,
    )
}
