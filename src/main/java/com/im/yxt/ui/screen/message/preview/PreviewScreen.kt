/*
 * Shows a full-screen preview of one chat message chosen from navigation arguments. The route's
 * type argument is passed once to a view model, and the message in that view model's state decides
 * what is drawn. Image messages and image files go to an image viewer, while video messages and
 * video files go to a video player. Both viewers get a callback that pops the back stack. The
 * skeleton takes only the state, an event callback and an effect flow, so the preview function can
 * draw it without a view model.
 */
package com.im.yxt.ui.screen.message.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PreviewScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {

    val type = RouterConst.MainSite.RoutCompose.previewScreenRoute
        .args(navBackStackEntry.arguments).type

    // The view model is built with the logged-in user's id, or with an empty string when no login
    // info exists.
    val viewModel = koinViewModel<PreviewViewModel>(
        parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") }
    )

    // The constant key makes initData run once while this screen stays in composition, not again
    // on each recomposition.
    LaunchedEffect(key1 = "PreviewScreen") {
        viewModel.initData(type)
    }

    val state by viewModel.viewState

    PreviewScreenSkeleton(
        state,
        setEvent = {
            viewModel.setEvent(it)
        },
        effect = viewModel.effect
    )
}

@Composable
private fun PreviewScreenSkeleton(
    state: PreviewContract.State,
    setEvent: (PreviewContract.Event) -> Unit,
    effect: Flow<PreviewContract.Effect>?
) {
    // A null message, or any type other than 2, 5 or 3, renders nothing.
    when (state.msg?.messageType) {
        // image message
        2 -> {
            PreviewScreenContentImages(state, setEvent, effect)
        }

        // video message
        5 -> {
            PreviewScreenContentVideo(state, setEvent, effect)
        }

        // file message: only image and video files are previewed
        3 -> {
            state.msg?.let {
                val fileBean = ContentBean.toFileBean(it.content)

                // An empty real url falls back to the local file path.
                val url = fileBean.getRealUrl().ifEmpty { fileBean.localFilePath }
                // A file whose url is neither an image path nor a video path renders nothing, and
                // a null url is checked as an empty string.
                if (DownLoadFileUtils.isImagePath(url ?: "")) {
                    PreviewImageInn(url)
                } else if (DownLoadFileUtils.isVideoPath(url ?: "")) {
                    PreviewScreenContentVideo(state, setEvent, effect)
                }
            }
        }
    }
}

@Composable
fun PreviewScreenContentVideo(
    state: PreviewContract.State,
    event: (PreviewContract.Event) -> Unit,
    effectFlow: Flow<PreviewContract.Effect>?
) {
    // Content that fails to parse as a file falls back to a File that holds the raw content in all
    // three fields.
    val fileBean = try {
        ContentBean.toFileBean(state.msg?.content ?: "")
    } catch (ex: Exception) {
        ContentBean.File(state.msg?.content, state.msg?.content, state.msg?.content)
    }

    // The name comes from the message id, or zero when the id is absent, together with the file
    // bean. The cache file is looked up under that name.
    val downloadFileName =
        MessageUtils.getDownloadFileName(state.msg?.messageId.orZero(), fileBean)
    val cacheFile = File(application.cacheDir, downloadFileName)

    // A file already downloaded to cacheDir under this name plays locally; otherwise realUrl is
    // streamed, or the local file path is played when realUrl is empty.
    val playUri =
        if (cacheFile.exists()) PreviewUtils.localFileToUriStr(cacheFile.absolutePath)
        else if (fileBean.getRealUrl().isEmpty() && !fileBean.localFilePath.isNullOrEmpty())
            PreviewUtils.localFileToUriStr(fileBean.localFilePath!!)
        else PreviewUtils.urlToUriStr(
            fileBean.getRealUrl()
        )
    // The dismiss callback pops the controller found by NavigationFragmentUtils, not the
    // controller passed into PreviewScreen.
    VideoPreview(
        playUri, Modifier.fillMaxSize()
    ) { NavigationFragmentUtils.findNavController()?.popBackStack() }
}


@Composable
private fun PreviewScreenContentImages(
    state: PreviewContract.State,
    setEvent: (PreviewContract.Event) -> Unit,
    effect: Flow<PreviewContract.Effect>?
) {
    // As with video, content that fails to parse becomes an Image that holds the raw content in
    // both fields.
    val imageBean = try {
        ContentBean.toImageBean(state.msg?.content ?: "")
    } catch (ex: Exception) {
        ContentBean.Image(state.msg?.content, state.msg?.content)
    }

    // The origin url is used first, then the local path, then the thumb url, and blank strings
    // count as missing. For example, a blank origin url with a non-blank local path shows the
    // local path.
    val origin =
        if (!imageBean.originUrl.isNullOrBlank()) imageBean.originUrl else if (!imageBean.localPath.isNullOrBlank()) imageBean.localPath else imageBean.thumbUrl

    PreviewImageInn(origin)

}

@Composable
private fun PreviewImageInn(origin: String?) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The viewer gets a one-item list starting at index 0, and a null origin becomes an empty
        // string.
        ImagePreview(
            listOf(origin ?: ""),
            0,
            showIndexIndicator = false,
        ) {
            NavigationFragmentUtils.findNavController()?.popBackStack()
        }
    }
}

@Composable
@Preview(showBackground = true)
fun FileScreenPreview2() {
    // Message type 1 matches none of the skeleton's branches, so this preview draws an empty
    // screen.
    PreviewScreenSkeleton(
        PreviewContract.State(
            isShowDownProgress = true,
            msg = MessageBean(
                chatType = 2,
                messageType = 1,
                messageId = 10086,
                peerId = 10086
            ),
        ),
        {},
        null
    )
}
