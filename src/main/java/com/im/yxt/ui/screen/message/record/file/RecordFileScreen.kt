/*
 * Shows the messages of one conversation as a scrollable history list. The screen reads chat type,
 * peer id and chat name from the route arguments and passes them once to a Koin view model created
 * for the logged-in user. On each recomposition the view model's current state flows down through
 * a background and title-bar skeleton into a swipe-refresh list wrapped in a status layout. Every
 * user action goes back up as a RecordFileContract.Event to setEvent. Each row picks its renderer
 * by message type, and a transparent overlay turns a tap anywhere on a row into an ItemCLick
 * event.
 */
package com.im.yxt.ui.screen.message.record.file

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.network.entity.ContentBean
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
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.collect.CollectItemImageAll
import com.im.yxt.ui.screen.message.collect.CollectItemText
import com.im.yxt.ui.screen.message.collect.CollectItemVideoAll
import com.im.yxt.ui.screen.message.collect.CollectItemVoice
import com.im.yxt.ui.screen.message.collect.CollectUtils
import com.im.yxt.ui.screen.message.record.search.RecordUtils
import com.im.yxt.widget.FileNameTextAutoMiddleEllipsis
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun RecordFileScreen(
    navHostController: NavHostController?, navBackStackEntry: NavBackStackEntry
) {
    // The route arguments are parsed from the back stack entry's bundle, and the three fields
    // below are then passed unchanged to initData.
    val data = RouterConst.MainSite.RoutCompose.recordFileRoute.args(navBackStackEntry.arguments)
    val chatType = data.chatType
    val peerId = data.peerId
    val chatName = data.chatName

    // The view model is resolved with the logged-in user's id as its Koin parameter; when there is
    // no login info, an empty string is passed instead.
    val viewModel = koinViewModel<RecordFileViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })

    // 构建页面所需数据
    LaunchedEffect("RecordFileScreen") {
        viewModel.initData(
            chatType,
            peerId,
            chatName
        )
    }
    // 获取 state 监听提供给 UI使用
    val state = viewModel.viewState.value

    // Children receive only a State, an event callback and a flow, which lets the previews below
    // render them without a view model.
    ScreenSkeleton(
        state = state,
        onEvent = { event -> viewModel.setEvent(event) },
        effectFlow = viewModel.effect
    )
}

@Composable
private fun ScreenSkeleton(
    state: RecordFileContract.State,
    onEvent: (RecordFileContract.Event) -> Unit,
    effectFlow: Flow<RecordFileContract.Effect>?,
) {
    Box(
        modifier = Modifier.fillMaxSize(),

        contentAlignment = Alignment.TopStart,

        ) {
        // 画布背景
        KBackground(
            backgroundColor = AppTheme.colors.color_background_skin().Color(),
        ) {
            // The topAppBar slot is empty, so the page content starts directly under the title bar
            // area with no title widgets.
            KTitleBarPage(
                topAppBar = {

                },
                backgroundColor = AppTheme.colors.color_background_skin().Color(),
            ) {
                ScreenContent(
                    state = state,
                    onEvent = onEvent,
                    effectFlow = effectFlow
                )
            }
        }

    }
}

@Composable
private fun ScreenContent(
    state: RecordFileContract.State,
    onEvent: (RecordFileContract.Event) -> Unit,
    effectFlow: Flow<RecordFileContract.Effect>?
) {
    //顶部
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_secondary50_skin().Color()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        //内容部分
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(AppTheme.colors.color_background_skin().Color()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top

        ) {

            // The inner column fills the outer one and repaints it with the main skin background,
            // so the secondary background only shows where the inner column does not reach.
            ContentList(state, onEvent)
        }

    }


}

/**
 * Keeps a local text state that is overwritten from state.searchKeyWords on every recomposition.
 * Each edit in the field is reported as InputSearchKeyWordsEvent.
 */
@Composable
private fun SearchTitle(
    state: RecordFileContract.State,
    onEvent: (RecordFileContract.Event) -> Unit,
    effectFlow: Flow<RecordFileContract.Effect>?
) {
    val search = remember { mutableStateOf("") }
    // Because this assignment runs on each recomposition, the view model's keywords win over a
    // local edit whenever both differ at recomposition time.
    search.value = state.searchKeyWords

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            TopSearchTextField(
                search,
                "搜索",
            ) { c ->
                onEvent(
                    RecordFileContract.Event.InputSearchKeyWordsEvent(c)
                )
            }

        }
        Text(
            "取消",
            modifier = Modifier
                .padding(end = 15.dp)
                .clickableAntiShake(onClick = {

                }),
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 14.sp
        )
    }

}

@Composable
private fun ContentList(
    state: RecordFileContract.State,
    onEvent: (RecordFileContract.Event) -> Unit
) {
    // Two flags are collapsed into one loading state, and refreshing takes precedence. For
    // example, isRefreshing=true and isLoadMore=true yields REFRESHING; both false yields NORMAL.
    val mState = if (state.isRefreshing) LoadingState.REFRESHING
    else if (state.isLoadMore) LoadingState.LOADING_MORE
    else LoadingState.NORMAL

    // The refresh state is remembered once with the first derived value, so later changes reach it
    // only through the sync block below.
    val refreshState = remember { SwipeRefreshState(mState) }
    // Sync rules: REFRESHING followed by a derived NORMAL becomes SUCCESS rather than NORMAL.
    // SUCCESS is left untouched whatever mState is. Any other mismatch copies mState. Trace:
    // REFRESHING then NORMAL gives SUCCESS; on the next pass SUCCESS against NORMAL stays SUCCESS
    // until SwipeRefresh itself changes it.
    if (refreshState.loadState != mState) {
        if (refreshState.loadState == LoadingState.REFRESHING && mState == LoadingState.NORMAL) refreshState.loadState =
            LoadingState.SUCCESS else if (refreshState.loadState == LoadingState.SUCCESS) else refreshState.loadState =
            mState
    }
    // onLoadMore sets LOADING_MORE locally before sending LoadMoreEvent, so the indicator appears
    // at once instead of waiting for the view model to set isLoadMore.
    SwipeRefresh(
        state = refreshState,
        onRefresh = { },
        onLoadMore = {
            refreshState.loadState = LoadingState.LOADING_MORE
            onEvent(RecordFileContract.Event.LoadMoreEvent)
        },
    ) {

        // The list is shown according to layoutStatus. The empty state uses separate day and night
        // images with a fixed message.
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
    state: RecordFileContract.State,
    onEvent: (RecordFileContract.Event) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        val currentList = state.currentList
        // Each MessageBean becomes one RecordItem. The whole state is passed along so that each
        // row can read chatType and friendInfo.
        itemsIndexed(currentList) { index, it ->
            RecordItem(
                state = state,
                bean = it,
                onEvent = onEvent
            )
        }

    }
}

@Composable
private fun RecordItem(
    state: RecordFileContract.State,
    bean: MessageBean,
    onEvent: (RecordFileContract.Event) -> Unit,
) {
    // A null timestamp becomes 0 through orZero before DateUtil formats it, so every row always
    // has a time string.
    val senderTime =
        DateUtil.imFormatDateTime(bean.timestamp.orZero())
    //单聊显示好友名称，其他显示发送者名称
    val senderName =
        if (ChatsContract.ChatType.PRIVATE.type == state.chatType) state.friendInfo.displayName else bean.senderName
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        //相应视图
        when (bean.messageType) {
            CollectUtils.CollectType.TEXT.type -> {
                CollectItemText(bean.content, senderName, senderTime)
            }

            CollectUtils.CollectType.IMAGE.type -> {
                // Null content becomes an empty string before it is parsed into an image bean; the
                // same pattern is used for the file, voice and video branches.
                CollectItemImageAll(
                    ContentBean.toImageBean(bean.content.orEmpty()),
                    senderName,
                    senderTime
                )
            }

            CollectUtils.CollectType.FILE.type -> {
                // File rows use the local ItemFile layout, which adds the avatar and size line. A
                // null messageId becomes 0 before the file name is looked up.
                ItemFile(
                    bean.messageId.orZero(),
                    bean.senderAvatar,
                    senderName,
                    ContentBean.toFileBean(bean.content.orEmpty()),
                    senderTime
                )

            }

            CollectUtils.CollectType.VOICE.type -> {
                // Voice rows pass messageId and senderId exactly as they are on the bean, unlike
                // the file branch, which defaults the id to 0.
                CollectItemVoice(
                    bean.messageId,
                    bean.senderId,
                    ContentBean.toFileBean(bean.content.orEmpty()),
                    senderName,
                    senderTime
                )
            }

            CollectUtils.CollectType.VIDEO.type -> {
                CollectItemVideoAll(
                    ContentBean.toFileBean(bean.content.orEmpty()),
                    senderName,
                    senderTime
                )
            }

            CollectUtils.CollectType.LINK.type -> {
                CollectItemText(bean.content, senderName, senderTime)

            }


            else -> {
                CollectItemText(bean.content, senderName, senderTime)

            }

        }
        // The spacer is declared after the content, matches the Box size and so lies on top of it.
        // Taps anywhere on the row become ItemCLick with this bean instead of reaching the row's
        // own click handlers.
        Spacer(modifier = Modifier.matchParentSize().clickableAntiShake {
            onEvent(RecordFileContract.Event.ItemCLick(bean))

        })
    }

}

/**
 * Draws a header row with avatar, sender name and time, then a rounded card with a file icon, name
 * and optional size. onClick defaults to a no-op, and RecordItem does not supply one.
 */
@Composable
private fun ItemFile(
    messageId: Long, senderAvatar: String, senderName: String,
    bean: ContentBean.File, senderTime: String,
    onClick: (bean: ContentBean.File) -> Unit = {},
) {
    Column(
        modifier = Modifier.background(AppTheme.colors.color_background_skin().Color()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        Row(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The avatar is cropped into a 35dp circle, and the placeholder is shown for an empty
            // or failing URL, as in the preview that passes "".
            KAsyncCycleImage(
                imgUrl = senderAvatar,
                placeHolder = AppTheme.mipmap.avatar_default_skin(),
                modifier = Modifier
                    .padding(top = 0.dp)
                    .size(35.dp)
                    .clip(CircleShape)
                    .clickableAntiShake(onClick = {

                    }),
                contentScale = ContentScale.Crop,

                )
            Row(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = senderName,
                    color = AppTheme.colors.color_text_skin().Color(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,

                    )

                // The weighted spacer pushes the time text to the right edge, with the name
                // left-aligned beside the avatar.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = senderTime,
                    color = AppTheme.colors.color_text_subtle_skin().Color(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }


        }
        // Modifier order matters here. The first paddings act as an outer margin, the background
        // is drawn inside them, and the 15dp start padding insets the content within the card. The
        // 76dp height includes the 5dp top and 10dp bottom margin, leaving a 61dp card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp)
                .padding(horizontal = 12.dp)
                .padding(top = 5.dp, bottom = 10.dp)
                .background(
                    color = AppTheme.colors.color_background_secondary50_skin().Color(),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 15.dp)
                .clickableAntiShake {
                    onClick.invoke(bean)
                },
            contentAlignment = Alignment.TopStart,

            ) {

            Row(
                modifier = Modifier
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A non-empty local path is preferred; otherwise getRealUrl is used. Only this
                // path decides which icon getFileIcon returns.
                val filePath = bean.localFilePath.takeIf { source ->
                    !source.isNullOrEmpty()
                } ?: bean.getRealUrl()


                Image(
                    painter = MessageUtils.getFileIcon(
                        filePath
                    ).Painter(),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(42.dp),

                    )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,

                    ) {
                    // The shown name comes from getDownloadFileName with the message id and bean,
                    // so it can differ from the raw name in the bean.
                    FileNameTextAutoMiddleEllipsis(
                        MessageUtils.getDownloadFileName(messageId, bean),
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = AppTheme.colors.color_text_skin().Color(),
                            fontSize = 14.sp,
                        ),
                        3
                    )
                    // Both the spacer and the size text are skipped unless size is positive, so a
                    // zero or negative size leaves only the file name.
                    if (bean.size > 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = bean.getFriendlySize(),
                            color = AppTheme.colors.color_text_subtle_skin().Color(),
                            fontSize = 13.sp,
                        )
                    }
                }


            }
        }
    }


}


/**
 * Renders the full skeleton with a success status and a single positionally built MessageBean,
 * with no view model and a null effect flow.
 */
@Preview
@Composable
private fun QRScreenPreview() {
    ScreenSkeleton(
        RecordFileContract.State(
            LayoutStatus.SUCESSS,
            false,
            false,
            true,
            tabs = RecordUtils.recordTabItems,
            currentList = listOf(
                MessageBean(
                    0, 0L, 1, 1, 0L, 3
                )
            )
        ), onEvent = {

        },
        effectFlow = null
    )
}

/**
 * A state is built here, but only ItemFile is rendered. Its size of 10000L makes the friendly size
 * line visible.
 */
@Preview
@Composable
private fun QRScreenPreview2() {
    val tabList = RecordUtils.recordTabItems
    val currentList = listOf(
        MessageBean(
            0, 0L, 1, 1, 0L, 3
        )
    )
    val state = RecordFileContract.State(
        LayoutStatus.SUCESSS,
        false,
        false,
        false,
        tabs = tabList,
        currentList = currentList
    )
    ItemFile(
        1, "", "时间旅行者", ContentBean.File(
            size = 10000L
        ),
        senderTime = "2025-11-11 11:11:11",
        onClick = {

        }

    )
}
