/*
 * Renders a chat-record search screen in Jetpack Compose, driven by a RecordViewModel obtained
 * from Koin. RecordScreen reads the route arguments and starts the view model with the chat type,
 * peer id and chat name. It then passes the view model's state and event sink down through
 * ScreenSkeleton to ScreenContent. The content shows either a guide with shortcut links or a tab
 * row above a paged message list, chosen by state.isShowGuide. Tab taps, search input, guide
 * links, load-more and item taps travel back as RecordContract.Event values. Apart from the
 * search-text mirror and the swipe-refresh state, the composables keep no state of their own, so
 * each visible change comes from a new state emitted by the view model.
 */
package com.im.yxt.ui.screen.message.record.search

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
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
import com.im.yxt.ui.screen.message.collect.CollectContract
import com.im.yxt.ui.screen.message.collect.CollectItemFile
import com.im.yxt.ui.screen.message.collect.CollectItemImageAll
import com.im.yxt.ui.screen.message.collect.CollectItemText
import com.im.yxt.ui.screen.message.collect.CollectItemVideoAll
import com.im.yxt.ui.screen.message.collect.CollectItemVoice
import com.im.yxt.ui.screen.message.collect.CollectUtils
import com.im.yxt.widget.KBackground
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun RecordScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The typed route definition parses the back stack entry's argument bundle, so chatType,
    // peerId and chatName come from the navigation call that opened this screen.
    val args = RouterConst.MainSite.RoutCompose.recordMessageRoute.args(navBackStackEntry.arguments)
    val chatType = args.chatType
    val peerId = args.peerId
    val chatName = args.chatName
    // The view model is built with the logged-in user's id as its parameter; when no login info
    // exists, an empty string is passed instead.
    val viewModel: RecordViewModel = koinViewModel(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The key is a constant string, so initData runs once when the screen enters composition and
    // is not repeated on recomposition; the arguments come from a fixed back stack entry, so they
    // do not change for this screen instance.
    LaunchedEffect("RecordScreen") {
        viewModel.initData(chatType, peerId, chatName)
    }
    // Reading viewState through a delegate subscribes this composable, so each new state object
    // triggers recomposition of the whole tree below.
    val state by viewModel.viewState
    ScreenSkeleton(
        state = state,
        event = viewModel::setEvent,
        effectFlow = viewModel.effect,
    )
}

@Composable
private fun ScreenSkeleton(
    state: RecordContract.State,
    event: (RecordContract.Event) -> Unit,
    effectFlow: Flow<RecordContract.Effect>?,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The outer skin background sits behind the system bars, while the padded Box inside keeps
        // the actual content clear of the status and navigation bars.
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                ScreenContent(
                    state = state,
                    event = event,
                    effectFlow = effectFlow
                )
            }
        }
    }
}

/** 搜索聊天记录 */
@Composable
private fun ScreenContent(
    state: RecordContract.State,
    event: (RecordContract.Event) -> Unit,
    effectFlow: Flow<RecordContract.Effect>?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner column repaints the skin background over the secondary one and takes the full
        // height, so the secondary color of the outer column stays hidden.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color(AppTheme.colors.color_background_skin())),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SearchTitle(
                state = state,
                event = event,
                effectFlow = effectFlow
            )
            // The guide and the result view are mutually exclusive; the tab row and list are
            // composed only when the guide is hidden, so they are not kept alive while the guide
            // shows.
            if (state.isShowGuide) {
                Guide(
                    state = state,
                    event = event,
                    effectFlow = effectFlow
                )
            } else {
                // The tapped TabItem is forwarded unchanged; the highlighted tab changes only once
                // the view model returns tabs with an updated sel flag.
                TabView(
                    list = state.tabs,
                    onTabClick = { tab ->
                        event(RecordContract.Event.TabClickEvent(tab))
                    }
                )
                ContentList(state, event)
            }
        }
    }
}

@Composable
private fun SearchTitle(
    state: RecordContract.State,
    event: (RecordContract.Event) -> Unit,
    effectFlow: Flow<RecordContract.Effect>?,
) {
    // The remembered holder exists because TopSearchTextField takes a mutable state; it is
    // overwritten from state.searchKeyWords on every recomposition, so the view model's value is
    // the source of truth.
    val searchState = remember {
        mutableStateOf("")
    }
    searchState.value = state.searchKeyWords
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1 lets the search field take all width left over after the fixed-size cancel
        // label at the end of the row.
        Box(modifier = Modifier.weight(1f)) {
            // Typed text reaches the state only through InputSearchKeyWordsEvent, and the field
            // shows it once the new searchKeyWords flows back through the line above.
            TopSearchTextField(
                searchContent = searchState,
                hintText = "搜索",
                valueChange = { text ->
                    event(RecordContract.Event.InputSearchKeyWordsEvent(text))
                }
            )
        }
        Text(
            text = "取消",
            modifier = Modifier
                .padding(end = 15.dp)
                .clickableAntiShake(
                    onClick = {
                    }
                ),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun Guide(
    state: RecordContract.State,
    event: (RecordContract.Event) -> Unit,
    effectFlow: Flow<RecordContract.Effect>?,
) {
    // The guide offers three shortcuts that only emit events; opening the matching record screen
    // is left to whoever handles those events.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "快速搜索聊天内容",
            color = Color(AppTheme.colors.color_text_subtle_skin()),
            fontSize = 13.sp
        )
        Row(
            modifier = Modifier.padding(top = 15.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The image-and-video shortcut sits alone in the first row at 70dp wide, while the
            // file and link shortcuts below share a second row at 55dp each.
            Text(
                text = "图片与视频",
                modifier = Modifier
                    .width(70.dp)
                    .clickableAntiShake {
                        event(RecordContract.Event.GotoRecordImgVideo)
                    },
                color = Color(AppTheme.colors.color_text_primary_skin()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
        Row(
            modifier = Modifier.padding(15.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "文件",
                modifier = Modifier
                    .width(55.dp)
                    .clickableAntiShake {
                        event(RecordContract.Event.GotoRecordFile)
                    },
                color = Color(AppTheme.colors.color_text_primary_skin()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Text(
                text = "链接",
                modifier = Modifier
                    .width(55.dp)
                    .clickableAntiShake {
                        event(RecordContract.Event.GotoRecordLink)
                    },
                color = Color(AppTheme.colors.color_text_primary_skin()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun TabView(list: List<CollectContract.TabItem>, onTabClick: (CollectContract.TabItem) -> Unit) {
    // 状态是水平滚动
    val state = rememberScrollState()
    // Worked cases: with 3 tabs, each takes weight 1 under SpaceAround; with 5, each wraps its
    // title plus 16dp side padding with no gap and no scrolling; with 7, the same compact layout
    // also scrolls horizontally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            // 栏目超过6个时可水平滚动
            .then(
                (if (list.size > 6) Modifier.horizontalScroll(state) else Modifier)
            ),
        // 栏目超过4个时紧凑排列，否则平均分布
        horizontalArrangement = if (list.size > 4) Arrangement.spacedBy(0.dp) else Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // 遍历所有的栏目
        list.forEach { item ->
            ConstraintLayout(
                modifier = Modifier
                    // 栏目个数不超过4个，栏目宽度需要保持平均， 大于4个栏目，栏目宽度自适应
                    .then(if (list.size > 4) Modifier.padding(horizontal = 16.dp).wrapContentWidth().fillMaxHeight()
                    else Modifier.weight(1f).fillMaxHeight())
                    .clickableAntiShake {
                        // The whole cell, not only the title text, is the tap target, because the
                        // click modifier is on the ConstraintLayout that fills the row height.
                        onTabClick(item)
                    }
            ) {
                val (textRef, secondRef, thirdRef) = createRefs()
                // The title is centered in its cell and kept to one line; selection changes its
                // color and weight from W400 to W500, and the size stays 16sp in both cases.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .constrainAs(textRef) {
                            centerTo(parent)
                        },
                    color = if (item.sel) Color(AppTheme.colors.color_text_primary_skin()) else Color(AppTheme.colors.color_text_skin()),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = if(item.sel) TextStyle(
                        fontWeight = FontWeight.W500,
                        fontSize = 16.sp,
                    ) else TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 16.sp,
                    ),
                )
            }
        }
    }
}

@Composable
private fun ContentList(
    state: RecordContract.State,
    event: (RecordContract.Event) -> Unit
) {
    // The view-model flags are collapsed into one loading state, and refreshing wins when both
    // flags are true.
    val loadState = when {
        state.isRefreshing -> LoadingState.REFRESHING
        state.isLoadMore -> LoadingState.LOADING_MORE
        else -> LoadingState.NORMAL
    }
    // One SwipeRefreshState is kept across recompositions, seeded from the first derived state;
    // the block below reconciles it instead of replacing it.
    val swipeState = remember { SwipeRefreshState(loadState) }
    // Trace: if the held state is REFRESHING and the derived one is NORMAL, it becomes SUCCESS,
    // not NORMAL. If the held state is already SUCCESS, this block leaves it as is whatever the
    // derived value. In every other case it copies the derived value.
    if (swipeState.loadState != loadState) {
        when {
            // 刷新结束时先切换为成功状态
            swipeState.loadState == LoadingState.REFRESHING && loadState == LoadingState.NORMAL ->
                swipeState.loadState = LoadingState.SUCCESS
            swipeState.loadState != LoadingState.SUCCESS -> swipeState.loadState = loadState
        }
    }
    val onRefresh: () -> Unit = { }
    // The loading footer state is set at once, before the event goes out, so it shows without
    // waiting for the view model to report isLoadMore.
    val onLoadMore: () -> Unit = {
        swipeState.loadState = LoadingState.LOADING_MORE
        event(RecordContract.Event.LoadMoreEvent)
    }
    SwipeRefresh(
        state = swipeState, onRefresh = onRefresh, onLoadMore = onLoadMore
    ) {
        // This placeholder supplies separate day and night images plus the "no data" text used
        // when the layout status is empty.
        val status = rememberKLayoutStatusEmpty(
            emptyImgResId = AppTheme.mipmap.def_common_skin(),
            emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
            emptyMsg = "暂无数据"
        )
        // Which of the list or the status placeholders appears is decided by state.layoutStatus,
        // not by whether currentList is empty.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = status,
        ) {
            ContentListIn(state, event)
        }
    }
}

@Composable
internal fun ContentListIn(
    state: RecordContract.State,
    event: (RecordContract.Event) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // One row is composed per message in currentList; the index is ignored and no key is
        // given, so rows are identified by position.
        itemsIndexed(state.currentList) { _, item ->
            RecordItem(state, item, event)
        }
    }
}

@Composable
internal fun RecordItem(
    state: RecordContract.State,
    bean: MessageBean,
    event: (RecordContract.Event) -> Unit
) {
    // A missing timestamp becomes 0 through orZero before it is formatted, so the formatter always
    // receives a number.
    val time = DateUtil.imFormatDateTime(bean.timestamp.orZero())
    // 来源标题
    val senderName = if (ChatsContract.ChatType.PRIVATE.type == state.chatType) {
        // In a private chat every row is labeled with the friend's display name whatever the
        // message's sender; other chat types use each message's own senderName.
        state.friendInfo.displayName
    } else {
        bean.senderName
    }
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The message type is matched against the collect-screen type codes, so the collect item
        // composables are reused here; text, link and unknown types all render as plain text from
        // the raw content.
        when (bean.messageType) {
            CollectUtils.CollectType.TEXT.type -> {
                CollectItemText(
                    bean.content,
                    senderName,
                    time,
                )
            }
            // Image, file, voice and video content is a serialized string parsed into a bean; null
            // content is replaced by an empty string before parsing.
            CollectUtils.CollectType.IMAGE.type -> CollectItemImageAll(
                ContentBean.toImageBean(bean.content ?: ""),
                senderName,
                time,
            )
            CollectUtils.CollectType.FILE.type -> {
                val fileBean = ContentBean.toFileBean(bean.content ?: "")
                // A missing messageId is passed as 0 through orZero, while the voice row below
                // receives messageId and senderId as they are.
                CollectItemFile(
                    bean.messageId.orZero(),
                    fileBean,
                    senderName,
                    time,
                )
            }
            CollectUtils.CollectType.VOICE.type -> {
                val fileBean = ContentBean.toFileBean(bean.content ?: "")
                CollectItemVoice(
                    bean.messageId,
                    bean.senderId,
                    fileBean,
                    senderName,
                    time,
                )
            }
            CollectUtils.CollectType.VIDEO.type -> {
                CollectItemVideoAll(
                    ContentBean.toFileBean(bean.content ?: ""),
                    senderName,
                    time,
                )
            }
            CollectUtils.CollectType.LINK.type -> {
                CollectItemText(
                    bean.content,
                    senderName,
                    time,
                )
            }
            else -> {
                CollectItemText(
                    bean.content,
                    senderName,
                    time,
                )
            }
        }
        // Drawn after the item, this spacer lies on top of it across the full row, so it receives
        // taps over the whole item and sends them as ItemCLick with this message.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .clickableAntiShake { event(RecordContract.Event.ItemCLick(bean)) }
        )
    }
}

@Preview
@Composable
private fun QRScreenPreview() {
    // The preview shows the guide layout, using the shared record tab list and a single sample
    // message.
    ScreenSkeleton(
        state = RecordContract.State(
            layoutStatus = LayoutStatus.SUCESSS,
            isShowGuide = true,
            tabs = RecordUtils.recordTabItems,
            currentList = listOf(MessageBean(0, 0L, 1L, 1L, 1L)),
        ),
        event = { },
        effectFlow = null,
    )
}

@Preview
@Composable
private fun QRScreenPreview2() {
    // Same as the first preview, but with the guide hidden so the tab row and the one-item list
    // appear.
    ScreenSkeleton(
        state = RecordContract.State(
            layoutStatus = LayoutStatus.SUCESSS,
            isShowGuide = false,
            tabs = RecordUtils.recordTabItems,
            currentList = listOf(MessageBean(0, 0L, 1L, 1L, 1L)),
        ),
        event = { },
        effectFlow = null,
    )
}
