/*
 * Shows a chat's link messages as a list with pull-to-refresh and load-more. RecordLinkScreen
 * reads the route arguments, gets a RecordLinkViewModel from Koin built with the logged-in user
 * id, and starts it with the chat type, peer id and chat name. The view model's state then passes
 * down through ScreenSkeleton, ScreenContent and ContentList to one ItemLink per message. User
 * actions go back up as RecordLinkContract events through a single event callback, such as
 * LoadMoreEvent from SwipeRefresh and CopyEvent with a message's text on long press. The previews
 * build a fixed State so the layout renders without a view model.
 */
package com.im.yxt.ui.screen.message.record.links

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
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
import com.im.yxt.ui.screen.message.record.search.RecordUtils
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBar
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun RecordLinkScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // Decodes the typed route arguments from the back stack entry's bundle; chatType, peerId and
    // chatName are passed unchanged to initData below.
    val args = RouterConst.MainSite.RoutCompose.recordLinkRoute.args(navBackStackEntry.arguments)
    val chatType = args.chatType
    val peerId = args.peerId
    val chatName = args.chatName
    // The view model is built with the logged-in user's id, or with an empty string when no login
    // info is present.
    val viewModel = koinViewModel<RecordLinkViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The key is a constant string, so initData runs once when this composable enters composition
    // and is not started again on recomposition.
    LaunchedEffect("RecordLinkScreen") {
        viewModel.initData(
            chatType, peerId, chatName
        )
    }
    // The current State snapshot and the effect flow are handed down, and every event from the
    // tree below is forwarded to setEvent.
    val state = viewModel.viewState.value
    val effect = viewModel.effect
    ScreenSkeleton(
        state = state,
        event = {
            viewModel.setEvent(it)
        },
        effect = effect
    )
}

@Composable
private fun ScreenSkeleton(
    state: RecordLinkContract.State,
    event: (RecordLinkContract.Event) -> Unit,
    effect: Flow<RecordLinkContract.Effect>?,
) {
    // Layers the skinned page background, a white title bar and the content area, which is drawn
    // in KTitleBarPage's body slot.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin())
        ) {
            KTitleBarPage(
                topAppBar = {
                    KTitleBar(
                        containerColor = androidx.compose.ui.graphics.Color.White,
                    )
                },
                backgroundColor = Color(AppTheme.colors.color_background_secondary50_skin()),
            ) {
                ScreenContent(state,event,effect)
            }
        }
    }
}

/**
 * 屏幕内容
 */
@Composable
private fun ScreenContent(
    state: RecordLinkContract.State,
    event: (RecordLinkContract.Event) -> Unit,
    effect: Flow<RecordLinkContract.Effect>?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column fills both width and height, so ContentList and its LazyColumn get the
        // whole area below the title bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ContentList(state, event)
        }
    }
}

/**
 * Search row: a text field showing state.searchKeyWords, followed by a cancel label.
 */
@Composable
private fun SearchTitle(
    state: RecordLinkContract.State,
    event: (RecordLinkContract.Event) -> Unit,
    effect: Flow<RecordLinkContract.Effect>?
) {
    val keyWord = remember {
        mutableStateOf("")
    }
    // Every recomposition overwrites the local value with the state's keywords, so the view
    // model's searchKeyWords decides what the field shows; typed text stays once the
    // InputSearchKeyWordsEvent has updated the state.
    keyWord.value = state.searchKeyWords
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            TopSearchTextField(
                searchContent = keyWord,
                hintText = "搜索",
                valueChange = remember(event) {
                    {
                        event(RecordLinkContract.Event.InputSearchKeyWordsEvent(it))
                    }
                })
        }
        Text(
            text = "取消",
            modifier = Modifier
                .padding(end = 15.dp)
                .clickableAntiShake { },
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 14.sp,
        )
    }
}

@Composable
private fun ContentList(
    state: RecordLinkContract.State,
    event: (RecordLinkContract.Event) -> Unit
) {
    // Maps the two state flags to one loading state, and refreshing wins when both are set:
    // isRefreshing = true and isLoadMore = true gives REFRESHING.
    val loadingState = if (state.isRefreshing) {
        LoadingState.REFRESHING
    } else if (state.isLoadMore) {
        LoadingState.LOADING_MORE
    } else {
        LoadingState.NORMAL
    }
    // The SwipeRefreshState is created once with the first loading state and is then adjusted
    // below rather than recreated, so the widget keeps its own state across recompositions.
    val refreshState = remember {
        SwipeRefreshState(loadingState)
    }
    // Brings the widget state in line with the derived one. A finished refresh (widget REFRESHING,
    // state NORMAL) becomes SUCCESS instead of NORMAL. While the widget is in SUCCESS, nothing
    // here overwrites it: widget SUCCESS with state LOADING_MORE stays SUCCESS.
    if (refreshState.loadState != loadingState) {
        if (refreshState.loadState == LoadingState.REFRESHING && loadingState == LoadingState.NORMAL) {
            refreshState.loadState = LoadingState.SUCCESS
        } else if (refreshState.loadState != LoadingState.SUCCESS) {
            refreshState.loadState = loadingState
        }
    }
    // Sets LOADING_MORE on the widget at once, before the view model reacts, then asks for the
    // next page. The lambda is remembered per event callback, so SwipeRefresh keeps the same one.
    val onLoadMore = remember(event) {
        {
            refreshState.loadState = LoadingState.LOADING_MORE
            event(RecordLinkContract.Event.LoadMoreEvent)
        }
    }
    SwipeRefresh(
        state = refreshState,
        onRefresh = { },
        onLoadMore = onLoadMore,
    ) {
        // KStatusLayout chooses its view from state.layoutStatus. The empty status shows the
        // skinned day and night placeholder images with the empty message, and the list is drawn
        // as the content.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                AppTheme.mipmap.def_common_skin(),
                AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据"),
        ) {
            ContentListIn(state, event)
        }
    }
}

/**
 * 结果列表
 */
@Composable
private fun ContentListIn(
    state: RecordLinkContract.State,
    event: (RecordLinkContract.Event) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Each entry is one MessageBean; no key is given, so rows are identified by their position
        // in the list.
        val currentList = state.currentList
        itemsIndexed(items = currentList) { index, bean ->
            RecordItem(state, bean, event)
        }
    }
}

@Composable
private fun RecordItem(
    state: RecordLinkContract.State,
    bean: MessageBean,
    event: (RecordLinkContract.Event) -> Unit
) {
    // A null timestamp becomes 0 through orZero before it is formatted.
    val itemTimeStr = DateUtil.imFormatDateTime(timeStamp = bean.timestamp.orZero())
    var senderName = bean.senderName
    // In a private chat every row shows the friend's display name from state in place of the
    // bean's senderName; other chat types keep the bean's own sender name.
    if (ChatsContract.ChatType.PRIVATE.type == state.chatType) {
        senderName = state.friendInfo.displayName
    }
    // A null messageId becomes 0. On long press, CopyEvent carries the text that ItemLink passes
    // back, which is the message content.
    ItemLink(
        bean.messageId.orZero(), bean.senderAvatar, senderName, bean.content, itemTimeStr,
        onLongClick = remember(event) {
            {
                event(RecordLinkContract.Event.CopyEvent(it))
            }
        })
}

@Composable
private fun ItemLink(
    messageId: Long,
    senderAvatar: String,
    senderName: String,
    content: String,
    time: String,
    onLongClick: (String) -> Unit = {},
) {
    // Header line with the avatar, the sender name and the time, then the message text in a
    // fixed-height box below it.
    Column(
        modifier = Modifier
            .background(Color(AppTheme.colors.color_background_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal =  15.dp)
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            KAsyncCycleImage(
                imgUrl = senderAvatar,
                placeHolder = AppTheme.mipmap.avatar_default_skin(),
                modifier = Modifier
                    .padding(top = 0.dp)
                    .size(35.dp)
                    .clip(CircleShape)
                    .clickableAntiShake {
                    },
                contentScale = ContentScale.Crop,
            )
            Row(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = senderName,
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
                // The weighted spacer pushes the time to the end of the header row, however long
                // the name is.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = time,
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // A remembered interaction source together with indication = null means the text box takes
        // presses without drawing a press ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The box is fixed at 76dp, so the row does not grow with the content. The padding calls
        // add up: 12dp + 15dp = 27dp at the start and 12dp at the end, and 5dp + 10dp vertically
        // leaves 61dp for the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp)
                .padding(horizontal = 12.dp)
                .padding(top = 5.dp, bottom = 10.dp)
                .padding(start = 15.dp)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                    },
                    onLongClick = remember(onLongClick, content) {
                        {
                            onLongClick(content)
                        }
                    }
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = content,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Renders the full skeleton with a fixed State that holds one placeholder message and no effect
 * flow.
 */
@CompsablePreviewWithSystem
@Composable
private fun QRScreenPreview() {
    ScreenSkeleton(
        state = RecordLinkContract.State(
            LayoutStatus.SUCESSS, false, false, true,
            tabs = RecordUtils.recordTabItems,
            currentList = listOf(
                MessageBean(0, 0L, 1L, 1L, 0L, 3)
            ),
        ),
        event = {},
        effect = null
    )
}

@CompsablePreviewWithSystem
@Composable
private fun QRScreenPreview2() {
    val state = RecordLinkContract.State(
        LayoutStatus.SUCESSS, false, false, false,
        tabs = RecordUtils.recordTabItems,
        currentList = listOf(
            MessageBean(0, 0L, 1L, 1L, 6L)
        ),
    )
    // Renders a single row with long, unbroken text to show how the fixed-height content box
    // handles text that overflows.
    ItemLink(
        messageId = 1,
        senderName = "时间旅行者",
        senderAvatar = "",
        content = "htthttps://image.baidu.com/searcharhttps:imhtt ps://image.baidu.com/searcharhttps://im",
        time = "2025-11-11 11:11:11",
        onLongClick = {}
    )
}

/**
 * 预览：带系统栏。
 */
@Preview(showSystemUi = true)
annotation class CompsablePreviewWithSystem
