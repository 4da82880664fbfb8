/*
 * Shows a chat's image and video history as a four-column grid grouped by month, with
 * swipe-to-refresh, load-more paging and an empty-state fallback. RecordImgVideoScreen reads the
 * route arguments, gets a view model built with the logged-in user id and starts its data load
 * once. The composables below pass the view model's state down as plain values, through
 * ScreenSkeleton, ScreenContent, ContentList and ContentListIn, until it reaches each grid cell.
 * User actions go back up only as RecordImgVideoContract events, such as load-more and item
 * clicks, sent through the onEvent callback.
 */
package com.im.yxt.ui.screen.message.record.imgvideo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import coil.size.Size

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.MediaMonthPage
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.collect.CollectItemFile
import com.im.yxt.ui.screen.message.collect.CollectItemText
import com.im.yxt.ui.screen.message.collect.CollectItemVoice
import com.im.yxt.ui.screen.message.collect.CollectUtils
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBar
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.TitleListener

import kotlinx.coroutines.flow.Flow

import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun RecordImgVideoScreen(
    navHostController: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {

    // Route arguments from the back stack entry supply the chat type, peer id and chat name that
    // initData needs.
    val param = RouterConst.MainSite.RoutCompose.recordImgVideoRoute.args(navBackStackEntry.arguments)
    // When there is no login info, the view model is built with an empty user id instead of
    // failing.
    val model: RecordImgVideoViewModel = koinViewModel(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // With a constant key, the load runs once each time this screen enters composition and does
    // not run again on recomposition.
    LaunchedEffect("RecordImgVideoScreen") {
        model.initData(param.chatType, param.peerId, param.chatName)
    }

    // The current view state is read at each composition and handed down, so child composables
    // never touch the view model directly.
    ScreenSkeleton(
        state = model.viewState.value,
        onEvent = model::setEvent,
        effectFlow = model.effect,
    )
}

@Composable
private fun ScreenSkeleton(
    state: RecordImgVideoContract.State,
    onEvent: (RecordImgVideoContract.Event) -> Unit,
    effectFlow: Flow<RecordImgVideoContract.Effect>?,
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        KBackground(AppTheme.colors.color_background_skin().Color()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                KTitleBarPage(
                    topAppBar = {
                        KTitleBar(TitleListener(centerText = "图片和视频"))
                    },
                    backgroundColor = AppTheme.colors.color_background_skin().Color(),
                ) {
                    ScreenContent(state, onEvent, effectFlow)
                }
            }
        }
    }
}


@Composable
private fun ScreenContent(
    state: RecordImgVideoContract.State,
    onEvent: (RecordImgVideoContract.Event) -> Unit,
    effectFlow: Flow<RecordImgVideoContract.Effect>?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_secondary50_skin().Color()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(AppTheme.colors.color_background_skin().Color()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            KHorizontalDivider()

            ContentList(state, onEvent)
        }
    }
}


@Composable
private fun ContentList(
    state: RecordImgVideoContract.State,
    onEvent: (RecordImgVideoContract.Event) -> Unit
) {
    // Refreshing wins over load-more when both flags are set; only when neither is set does the
    // state become NORMAL.
    val refreshing = state.isRefreshing
    val loadMore = state.isLoadMore
    val loadState = if (refreshing) {
        LoadingState.REFRESHING
    } else if (loadMore) {
        LoadingState.LOADING_MORE
    } else {
        LoadingState.NORMAL
    }
    // The holder is created once from the first derived state, and later changes are copied into
    // it by the sync block below rather than by recreating it.
    val refreshState = remember { SwipeRefreshState(loadState) }
    // The holder changes only when it differs from the derived state. For example, REFRESHING
    // followed by NORMAL becomes SUCCESS. On the next pass, NORMAL against SUCCESS changes
    // nothing, because SUCCESS is never overwritten here. LOADING_MORE followed by NORMAL is
    // copied as NORMAL.
    if (refreshState.loadState != loadState) {
        // A finished refresh is reported as SUCCESS
        if (refreshState.loadState == LoadingState.REFRESHING && loadState == LoadingState.NORMAL) {
            refreshState.loadState = LoadingState.SUCCESS
        } else if (refreshState.loadState != LoadingState.SUCCESS) {
            refreshState.loadState = loadState
        }
    }
    SwipeRefresh(
        refreshState,
        onRefresh = {},
        onLoadMore = remember(onEvent) {
            {
                // LOADING_MORE is set before the event is sent, so the indicator shows before the
                // view model reports isLoadMore. remember(onEvent) keeps the same lambda as long
                // as onEvent does not change.
                refreshState.loadState = LoadingState.LOADING_MORE
                onEvent(RecordImgVideoContract.Event.LoadMoreEvent)
            }
        }
    ) {
        // layoutStatus decides whether the grid or the empty image and message are shown.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                emptyImgResId = AppTheme.mipmap.def_common_skin(),
                emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据"
            ),
        ) {

            ContentListIn(state, onEvent)
        }
    }
}


@Composable
private fun ContentListIn(
    state: RecordImgVideoContract.State,
    onEvent: (RecordImgVideoContract.Event) -> Unit,
) {
    val monthPageList = state.currentList

    // Every row holds four cells. Month headers take a whole row, and media items take one cell
    // each.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Item keys are messageIds across the whole grid, not per month. A lazy grid rejects
        // duplicate keys, so a message must not appear in two months.
        monthPageList.forEach { monthPage ->
            item(span = { GridItemSpan(maxLineSpan) }) { MonthHeader(monthPage.yearMonth, monthPage.count) }

            items(
                monthPage.items,
                key = { it.messageId },
            ) { item ->
                RecordItem(state, item, onEvent)
            }

            // Pad the last row of the month with empty cells
            val count = monthPage.items.size
            // For example, 6 items leave a remainder of 2, so 2 blank cells complete the row,
            // while 8 items need none. The blank cells carry no key.
            val remainder = count % 4
            if (remainder != 0) {
                items(4 - remainder, itemContent = { })
            }
        }
    }
}


@Composable
private fun MonthHeader(
    yearMonth: String,
    itemCount: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "$yearMonth",
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun RecordItem(
    state: RecordImgVideoContract.State,
    item: MessageBean,
    onEvent: (RecordImgVideoContract.Event) -> Unit
) {
    // A missing timestamp is treated as 0 before it is formatted.
    val sbTime = DateUtil.imFormatDateTime(item.timestamp.orZero())
    // In a private chat every cell shows the friend's display name; other chat types use each
    // message's own senderName.
    val sbName = if (ChatsContract.ChatType.PRIVATE.type == state.chatType) {
        state.friendInfo.displayName
    } else {
        item.senderName
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        // Image content is parsed as an image bean, while voice, video and file content is parsed
        // as a file bean, with null content treated as an empty string. Links and unknown types
        // fall back to the text item.
        when (item.messageType) {
            CollectUtils.CollectType.TEXT.type -> {
                CollectItemText(item.content, sbName, sbTime)
            }

            CollectUtils.CollectType.IMAGE.type -> {
                val content = item.content ?: ""
                ItemImage(ContentBean.toImageBean(content), sbName, sbTime)
            }

            CollectUtils.CollectType.VOICE.type -> {
                CollectItemVoice(
                    item.messageId,
                    item.senderId,
                    ContentBean.toFileBean(item.content ?: ""),
                    sbName,
                    sbTime
                )
            }

            CollectUtils.CollectType.VIDEO.type -> {
                ItemVideo(ContentBean.toFileBean(item.content ?: ""), sbName, sbTime)
            }

            CollectUtils.CollectType.FILE.type -> CollectItemFile(
                item.messageId.orZero(),
                ContentBean.toFileBean(item.content ?: ""),
                sbName,
                sbTime
            )

            CollectUtils.CollectType.LINK.type -> {
                CollectItemText(item.content, sbName, sbTime)
            }

            else -> CollectItemText(item.content, sbName, sbTime)
        }

        // This spacer is added after the item content and matches its size, so it sits on top and
        // receives the taps. Each click is sent as ItemCLick with the whole message, whatever the
        // inner item renders.
        Spacer(modifier = Modifier
            .matchParentSize()
            .clickableAntiShake {
                onEvent(RecordImgVideoContract.Event.ItemCLick(item))
            })
    }

}

@Composable
private fun ItemImage(
    image: ContentBean.Image,
    sbName: String?,
    sbTime: String?,
    onClick: (ContentBean.Image) -> Unit = {}
) {
    // The original URL is preferred, then the local path, then the thumbnail, and blank values
    // count as missing. For example, an empty originUrl with a set localPath loads the local path.
    // If all three are null, the image gets an empty URL.
    val imgUrl = if (!image.originUrl.isNullOrBlank()) {
        image.originUrl
    } else if (!image.localPath.isNullOrBlank()) {
        image.localPath
    } else {
        image.thumbUrl
    }
    // Preview and inspection mode use the plain resource painter; at runtime the drawable-based
    // painter is used.
    val defImg = if (LocalInspectionMode.current) {
        AppTheme.mipmap.ic_pic_skin().Painter()
    } else {
        AppTheme.mipmap.ic_pic_skin().drawablePainter()
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(88.dp)) {
        // The image is requested at its original size and then cropped to fill the fixed 88dp
        // cell.
        KAsyncImage(modifier = Modifier
            .fillMaxSize()
            .clickableAntiShake(onClick = remember(image, onClick) { { onClick(image) } }),
            imgUrl = imgUrl ?: "",
            size = Size.ORIGINAL,
            placeHolder = defImg,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun ItemVideo(
    file: ContentBean.File,
    sbName: String?,
    sbTime: String?,
    onClick: (ContentBean.File) -> Unit = {}
) {
    // The cover is taken from coverPath, then fileUrl, then getRealUrl, skipping blank values. A
    // null result becomes an empty URL.
    val coverUrl = if (!file.coverPath.isNullOrBlank()) {
        file.coverPath
    } else if (!file.fileUrl.isNullOrBlank()) {
        file.fileUrl
    } else {
        file.getRealUrl()
    }
    val defImg = AppTheme.mipmap.up_video_skin().Painter()
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(88.dp)) {
        KAsyncImage(modifier = Modifier
            .fillMaxSize()
            .clickableAntiShake(onClick = remember(file, onClick) { { onClick(file) } }),
            imgUrl = coverUrl ?: "",
            size = Size.ORIGINAL,
            placeHolder = defImg,
            contentScale = ContentScale.Crop
        )
        // The video icon is drawn over the cover, 30dp in from the top-left corner at 34dp, and
        // the same icon also serves as the loading placeholder.
        Image(
            modifier = Modifier
                .padding(start = 30.dp, top = 30.dp)
                .size(34.dp),
            painter = AppTheme.mipmap.up_video_skin().Painter(),
            contentDescription = "",
        )
    }
}

@Composable
@Preview
private fun ScreenPreview() {
    // Two sample months: three items in the first leave one padding cell, and two in the second
    // leave two.
    val list = listOf(
        MediaMonthPage(
            "三月",
            2,
            listOf(
                MessageBean(1, 0L, 1L, 1L, 2L),
                MessageBean(1, 0L, 2L, 2L, 5L),
                MessageBean(1, 0L, 3L, 3L, 5L),
            )
        ),
        MediaMonthPage(
            "四月",
            2,
            listOf(
                MessageBean(1, 0L, 5L, 5L, 2L),
                MessageBean(1, 0L, 6L, 6L, 5L),
            )
        ),
    )
    // A success layout status makes the status layout show the grid instead of the empty state.
    val state = RecordImgVideoContract.State(
        layoutStatus = LayoutStatus.SUCESSS,
        isShowGuide = true,
        currentList = list
    )

    ScreenSkeleton(
        state,
        {},
        null
    )
}
