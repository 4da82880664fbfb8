/*
 * Shows the user's collected messages. CollectScreen reads the route's type argument, gets
 * CollectViewModel from Koin with the logged-in user id and runs initData once. It then passes the
 * state and an event callback down through ScreenSkeleton, ScreenContent and TabsWithPagerScreen.
 * Tab taps, refresh and load-more gestures become CollectContract events, and the returned state
 * drives the tab highlight, the swipe indicator and the list. CollectItem picks a text, image,
 * file, voice or video renderer from each CollectBean's collectType. When state.type is 0, each
 * row also gets a tap overlay that posts the item on MessageEventBus and pops back.
 */
package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.size.Size
import com.calnovo.resource.R
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.parseShortcodeToAnnotated
import com.im.yxt.widget.FileNameTextAutoMiddleEllipsis
import com.im.yxt.widget.GifFromRes
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleNormal
import com.im.yxt.widget.KTitleBarPage
import java.io.File
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.DAY_OF_WEEK_IN_MONTH
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import unnamed.AudioPlayerManager

/**
 * Entry composable for the collect route: it wires the view model to the stateless UI below, so
 * everything under ScreenSkeleton can be driven by a plain State in previews without Koin or
 * navigation.
 */
@Composable
fun CollectScreen(navHostController: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The route's args helper parses the back-stack entry's bundle, and only its type field is
    // kept; it is handed to initData and so decides which collect listing the view model loads.
    val collectType =
        RouterConst.MainSite.RoutCompose.collectScreenRoute.args(bundle = navBackStackEntry.arguments).type
    // The view model is built with the logged-in user id as its Koin parameter; when DataCenter
    // has no login info, the elvis operator supplies an empty string instead of null.
    val vm = koinViewModel<CollectViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The key is a constant string, so initData runs once each time this composable enters
    // composition and is not rerun by recompositions caused by new state.
    LaunchedEffect(key1 = "CollectScreen") {
        vm.initData(_type = collectType)
    }

    // The cast assumes the view model publishes a CollectContract.State; any other state type
    // makes this line throw ClassCastException during composition.
    val state = vm.viewState.value as CollectContract.State
    val effect = vm.effect
    // Every UI event goes through vm.setEvent; the effect flow is forwarded unchanged, and null is
    // accepted further down, as the previews pass it.
    ScreenSkeleton(state, {
        vm.setEvent(it)
    }, effect)
}

/**
 * Stateless page frame: a full-size Box with the skin background, a title bar, and ScreenContent
 * as the bar's body. It takes only state and callbacks, so previews can call it with a hand-built
 * State and a null effect flow.
 */
@Composable
private fun ScreenSkeleton(
    state: CollectContract.State, event: (CollectContract.Event) -> Unit,
    effectFlow: Flow<CollectContract.Effect>?
) {
    DisposableEffect(Unit) {
        onDispose { }
    }
    Box(
        modifier = Modifier
            .fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {

        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(
                modifier = Modifier
                    .fillMaxSize(), contentAlignment = Alignment.TopStart
            ) {
                // The title text is an escaped string literal; the bar uses the same skin
                // background colour as the page, so the header and the list area form one surface.
                KTitleBarPage(topAppBar = { KTitleNormal("\u6211\u7684\u6536\u85cf") }, backgroundColor = Color(AppTheme.colors.color_background_skin())) {
                    ScreenContent(state = state, event = event, effectFlow = effectFlow)
                }
            }
        }
    }
}

/**
 * Middle layer between the frame and the tabbed list; it fills the space left by the title bar and
 * centres its single child column horizontally.
 */
@Composable
private fun ScreenContent(
    state: CollectContract.State,
    event: (CollectContract.Event) -> Unit,
    effectFlow: Flow<CollectContract.Effect>?
) {
    // searchState is remembered once and overwritten with state.searchKeyWords on every
    // composition, so it always mirrors the view model's keyword rather than holding local edits.
    val searchState = remember { mutableStateOf("") }
    searchState.value = state.searchKeyWords
    Column(
        modifier = Modifier.fillMaxSize().background(Color(AppTheme.colors.color_background_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tab row and list are drawn from the same state, so a TabClickEvent that changes the
        // selected tab also changes which list ContentListIn lays out.
        TabsWithPagerScreen(state, event)
    }
}

// Lays out the tab row above the content list.
@Composable
fun TabsWithPagerScreen(
    state: CollectContract.State,
    event: (CollectContract.Event) -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 0.dp).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The tab list comes straight from state; TabView only reports clicks, and the highlighted
        // tab changes once the view model returns state with a different sel flag.
        val tabs = state.tabs
        TabView(
            tabs = tabs,
            onTabClick = {
                event(CollectContract.Event.TabClickEvent(it))
            }
        )
        // ContentList fills the remaining height of the column below the 44dp tab row.
        ContentList(state, event)
    }
}

@Composable
private fun ContentList(state: CollectContract.State, onEvent: (CollectContract.Event) -> Unit) {
    // Keep the swipe state in step with the screen state; a finished refresh shows SUCCESS first
    val loadState = if (state.isRefreshing) {
        LoadingState.REFRESHING
    } else if (state.isLoadMore) {
        LoadingState.LOADING_MORE
    } else {
        LoadingState.NORMAL
    }
    // The state object is remembered once with the first computed value, so writes made by the
    // gesture callbacks below survive recompositions until the sync block overwrites them.
    val swipeRefreshState = remember { SwipeRefreshState(loadState) }
    if (swipeRefreshState.loadState != loadState) {
        // Worked trace: the view model finishes a refresh, so the indicator holds REFRESHING while
        // loadState is NORMAL, and it becomes SUCCESS. On the next pass the indicator holds
        // SUCCESS, both conditions are false, and nothing changes even if the view model asks for
        // REFRESHING again. This block never moves the indicator out of SUCCESS; only a write
        // elsewhere, such as the callbacks below, does.
        if (swipeRefreshState.loadState == LoadingState.REFRESHING && loadState == LoadingState.NORMAL) {
            swipeRefreshState.loadState = LoadingState.SUCCESS
        } else if (swipeRefreshState.loadState != LoadingState.SUCCESS) {
            swipeRefreshState.loadState = loadState
        }
    }
    // Each callback sets the indicator first and then dispatches the event, so the spinner shows
    // at once without waiting for the view model's isRefreshing or isLoadMore flags to arrive.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            onEvent(CollectContract.Event.RefreshEvent)
        },
        onLoadMore = {
            swipeRefreshState.loadState = LoadingState.LOADING_MORE
            onEvent(CollectContract.Event.LoadMoreEvent)
        },

        ) {
        // state.layoutStatus picks between KStatusLayout's status views and the list; the empty
        // view uses separate day and night mipmaps and a fixed message string.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                AppTheme.mipmap.def_common_skin(),
                AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据",
            ),
        ) {
            // The list content is drawn only inside the status layout, so a non-content status
            // covers it regardless of what currentList holds.
            ContentListContent(state, onEvent)
        }
    }
}

/**
 * Chooses between nothing and the list based on currentList alone; an empty list draws nothing
 * here and leaves any empty indication to KStatusLayout.
 */
@Composable
private fun ContentListContent(state: CollectContract.State, onEvent: (CollectContract.Event) -> Unit) {  // 内容
    when {
        // The check uses currentList even when a search keyword is set, so an empty filterList
        // with a non-empty currentList still reaches ContentListIn and shows an empty LazyColumn.
        state.currentList.isEmpty() -> {

        }

        else -> {
            ContentListIn(state, onEvent)
        }
    }
}


/**
 * Lays out the visible rows: filterList replaces currentList whenever the search keyword is
 * non-empty, and each row is drawn by CollectItem.
 */
@Composable
private fun ContentListIn(state: CollectContract.State, onEvent: (CollectContract.Event) -> Unit) {
    val currentList = state.currentList
    val filterList = if (state.searchKeyWords.isNotEmpty()) {
        state.filterList
    } else {
        currentList
    }
    // first throws NoSuchElementException when no tab has sel set, so any state with a non-empty
    // currentList must also carry exactly the tab selection the list belongs to.
    val currentTabItem = state.tabs.first { it.sel }
    when {
        currentTabItem.collectType == CollectUtils.CollectType.IMAGE ||
                currentTabItem.collectType == CollectUtils.CollectType.VIDEO -> {
            // Each row is preceded by an EDivider; itemsIndexed is given no key, so rows are
            // identified by position, and remembered values inside a row follow its index when the
            // list changes.
            LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                itemsIndexed(filterList) { _, info ->
                    EDivider()
                    CollectItem(state, onEvent, info)
                }
            }
        }

        else -> {
            LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                itemsIndexed(filterList) { _, info ->
                    EDivider()
                    CollectItem(state, onEvent, info)
                }
            }
        }
    }
}

// Draws a single collect list item and routes its taps to the event handler.
@Composable
private fun CollectItem(
    state: CollectContract.State,
    event: (CollectContract.Event) -> Unit,
    item: CollectBean
) {

    // A missing collectTime is treated as 0 by orZero before it is formatted by
    // DateUtil.imFormatDateTime.
    val leftTime = DateUtil.imFormatDateTime(item.collectTime.orZero())
    // A null nickname becomes an empty string.
    val fromName = item.fromUserNickname ?: ""

    // The Box exists so the optional tap overlay at the end can use matchParentSize and cover
    // exactly the rendered item, whatever its type-specific height.
    Box(
        Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // collectType is compared against each enum constant's type value; any value that matches
        // none of them, and a null type, falls to the else branch and is shown as text.
        when (item.collectType) {
            /*文本*/
            CollectUtils.CollectType.TEXT.type -> {
                // toString on the nullable collectName turns null into the four-letter text "null"
                // rather than an empty string, and that text is what gets displayed.
                val name = item.collectName.toString()
                // Tap does nothing for text items; a long press sends CopyEvent carrying the full
                // name passed in, not the possibly truncated displayed text.
                CollectItemText(name, fromName, leftTime, {}, { longText: String ->
                    event(CollectContract.Event.CopyEvent(longText))
                })
            }

            /*图片*/
            CollectUtils.CollectType.IMAGE.type -> {
                // collectName is expected to hold a serialized image payload; if toImageBean
                // throws for any reason, the raw name is used for both constructor fields so the
                // row still renders.
                val image: ContentBean.Image = try {
                    ContentBean.toImageBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.Image(item.collectName, item.collectName)
                }
                // The click forwards the parsed Image bean, so the preview receives the same URLs
                // the thumbnail used.
                CollectItemImageAll(image, fromName, leftTime, {
                    event(CollectContract.Event.PreviewImageEvent(it))
                })
            }

            /*文件*/
            CollectUtils.CollectType.FILE.type -> {
                // Same fallback pattern as images: on any parse exception the raw collectName
                // fills all three File constructor slots.
                val file: ContentBean.File = try {
                    ContentBean.toFileBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.File(
                        item.collectName,
                        item.collectName,
                        item.collectName
                    )
                }
                // A null messageId becomes 0 through orZero, both for the file name lookup and for
                // the GotoFileScreen event.
                CollectItemFile(item.messageId.orZero(), file, fromName, leftTime, {
                    event(
                        CollectContract.Event.GotoFileScreen(item.messageId.orZero(), it)
                    )
                })
            }

            /*语音*/
            CollectUtils.CollectType.VOICE.type -> {
                // Voice payloads are parsed as File beans as well, so duration and local path come
                // from the same structure used for files.
                val file: ContentBean.File = try {
                    ContentBean.toFileBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.File(
                        item.collectName,
                        item.collectName,
                        item.collectName
                    )
                }
                // No play callbacks are passed, so the defaults leave playback entirely to
                // AudioPlayerManager and emit no events for play or stop.
                CollectItemVoice(item.messageId.orZero(), item.userId.orZero(), file, fromName, leftTime)
            }

            /*视频*/
            CollectUtils.CollectType.VIDEO.type -> {
                // Video payloads use the File bean too; its cover path, file URL and real URL feed
                // the thumbnail choice in CollectItemVideoAll.
                val file: ContentBean.File = try {
                    ContentBean.toFileBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.File(
                        item.collectName,
                        item.collectName,
                        item.collectName
                    )
                }
                CollectItemVideoAll(file, fromName, leftTime, {
                    event(CollectContract.Event.PreviewVideoEvent(it))
                })
            }

            /*链接*/
            CollectUtils.CollectType.LINK.type -> {
                // Links are drawn with CollectItemText's default callbacks, so unlike plain text
                // they have no long-press copy.
                val name = item.collectName.toString()
                CollectItemText(name, fromName, leftTime)
            }
            else -> {
                val name = item.collectName.toString()
                CollectItemText(name, fromName, leftTime)
            }
        }
        // With state.type 0 a clickable Spacer is added after the content, so it sits above it and
        // gets taps first. A tap emits SendCollectMsg with the item before popping the back stack,
        // so the event is already posted when the previous screen comes back.
        if (state.type == 0) {
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .clickableAntiShake(
                        onClick = {
                            MessageEventBus.emit(MessageEvent.SendCollectMsg(item))
                            NavigationFragmentUtils.findNavController()?.popBackStack()
                        }
                    )
            )
        }
    }
}

// Draws a single collect list item: a name line with shortcode-aware text,
// and a nickname and time row beneath it, with long-click handling.
@Composable
fun CollectItemText(
    name: String,
    nickname: String,
    time: String,
    onClick: (String) -> Unit = {},
    onLongClick: (String) -> Unit = {}
) {
    // The parse is remembered per name and map instance, so the shortcode work runs again only
    // when the text or the DataCenter map reference changes; inline shortcode content is sized at
    // 20sp.
    val shortCodeMap = DataCenter.shortCodeMap
    val (parsedText, inlineContent) = remember(name, shortCodeMap) {
        parseShortcodeToAnnotated(name, DataCenter.shortCodeMap, 20.sp)
    }
    // A remembered interaction source with indication null below means presses give no ripple or
    // visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // 定义点击事件
    val clickText = remember(onLongClick, name) { { onLongClick(name) } }

    // Modifier order matters: background is drawn over the full padded area, but combinedClickable
    // comes after padding, so only the inner content area, not the 10dp border, reacts to long
    // presses.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 42.dp)
            .background(Color(AppTheme.colors.color_background_skin()), RoundedCornerShape(4.dp))
            .padding(10.dp)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {

                },
                onLongClick = clickText // 结合长按效果
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A non-empty inline map means shortcodes were found, so the annotated text is shown,
        // capped at two lines with an ellipsis. Plain text such as "hello" yields an empty map and
        // takes the else branch, which has no line limit.
        if (inlineContent.isNotEmpty()) {
            Text(
                text = parsedText,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis, // 超出部分用省略号
                maxLines = 2,
                inlineContent = inlineContent
            )
        } else {
            Text(
                text = name,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
        }
        // The weighted spacer pushes the nickname row to the bottom when the 42dp minimum height
        // leaves spare room under short text.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = nickname,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // The weighted spacer pushes the time to the right edge, so nickname and time sit at
            // opposite ends whatever their lengths.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = time,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * 收藏的图片
 */
@Composable
fun CollectItemImageAll(
    img: ContentBean.Image,
    nickname: String,
    time: String,
    onClick: (ContentBean.Image) -> Unit = {},
){
    // Inspection mode gets a plain Painter because previews can't use the drawable-based one. The
    // URL choice below takes originUrl, else localPath, else thumbUrl. For example, a blank
    // originUrl and a localPath of "/a.jpg" load the local file.
    val isPreview = LocalInspectionMode.current
    // 图片优先级 原图 》 本地图 》 缩略图
    var url = if ( img.originUrl.isNullOrBlank() ) if(img.localPath.isNullOrBlank()) img.thumbUrl else img.localPath else img.originUrl
    // 占位图
    val painter = if ( isPreview ) Painter(AppTheme.mipmap.ic_pic_skin()) else drawablePainter(AppTheme.mipmap.ic_pic_skin())
    // 背景色
    val bgColor = AppTheme.colors.color_background_skin().Color()
    // The card has a fixed 128dp height; the 80dp thumbnail sits top-start and the info row is
    // aligned to the bottom of the same Box, so they overlap only if the padding shrinks.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)
            .background(bgColor,RoundedCornerShape(4.dp))
            .padding(10.dp)
    ){
        // 图片
        KAsyncImage(
            modifier = Modifier
                .size(80.dp)
                .clickableAntiShake{
                    // Only the 80dp thumbnail is clickable, not the whole card, and it hands back
                    // the whole Image bean.
                    onClick(img)
                },
            size = Size.ORIGINAL,
            imgUrl = url ?:"",
            contentScale = ContentScale.Crop,
            placeHolder = painter,
        )
        // 信息
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // 昵称
            Text(
                text = nickname,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium ,
            )
            // The spacer takes the leftover width, putting the time at the right edge.
            Spacer(Modifier.weight(1f))
            // 时间
            Text(
                text = time,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium ,
            )
        }
    }
}

// Draws one collected file row with its icon, name, size, sender nickname and time.
@Composable
fun CollectItemFile(
    messageId: Long,
    file: ContentBean.File,
    nickname: String,
    time: String,
    onClick: (ContentBean.File) -> Unit = {}
) {
    // The whole card is the click target, but since clickableAntiShake follows padding, the 10dp
    // border is excluded; the remembered lambda is rebuilt only when onClick or file changes.
    val modifier = Modifier
        .fillMaxWidth()
        .height(97.dp)
        .background(
            color = AppTheme.colors.color_background_skin().Color(),
            shape = RoundedCornerShape(4.dp)
        )
        .padding(10.dp)
        .clickableAntiShake(
            onClick = remember(onClick, file) {
                { onClick(file) }
            }
        )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The display name comes from MessageUtils using the message id, so two items with
                // the same file bean but different ids may show different names. Middle ellipsis
                // keeps at least three characters before the extension visible.
                FileNameTextAutoMiddleEllipsis(
                    fileName = MessageUtils.getDownloadFileName(messageId, file),
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = AppTheme.colors.color_text_skin().Color(), fontSize = 15.sp),
                    minVisibleBeforeExt = 3
                )
                // The size line and its spacer are shown only for a positive size; 0 or a negative
                // size hides both.
                if (file.size > 0) {
                    Spacer(modifier = Modifier.height(7.dp))
                    Text(
                        text = file.getFriendlySize(),
                        fontSize = 15.sp,
                        color = AppTheme.colors.color_text_subtle_skin().Color()
                    )
                }
            }
            // A non-empty local path takes precedence over the remote URL, and the chosen string
            // is used only to pick the file-type icon shown on the right.
            val localFilePath = file.localFilePath
            val url = if(localFilePath.isNullOrEmpty()) {
                file.getRealUrl()
            } else {
                localFilePath
            }
            Image(
                painter = MessageUtils.getFileIcon(url).Painter(),
                contentDescription = "icon",
                modifier = Modifier.size(50.dp),
            )
        }
        // The nickname and time row is aligned to the bottom of the fixed 97dp Box, independent of
        // how tall the name column grows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = nickname,
                modifier = Modifier,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = time,
                modifier = Modifier,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws one collected video as an 80dp thumbnail with a small play mark, and the sender and time
 * along the bottom. Only the thumbnail reacts to taps, and it hands back the File bean.
 */
@Composable
fun CollectItemVideoAll(
    file: ContentBean.File,
    nickname: String,
    time: String,
    onClick: (ContentBean.File) -> Unit = {}
) {
    // Prefer the cover, then the file url, then the real url
    val path = if (!file.coverPath.isNullOrBlank()) {
        file.coverPath
    } else if (!file.fileUrl.isNullOrBlank()) {
        file.fileUrl
    } else {
        file.getRealUrl()
    }
    // The placeholder is the same video icon drawn as the overlay below, so a thumbnail that has
    // not loaded still shows that icon.
    val placeHolder = Painter(AppTheme.mipmap.up_video_skin())
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)
            .background(
                Color(AppTheme.colors.color_background_skin()),
                RoundedCornerShape(4.dp)
            )
            .padding(10.dp)
    ) {
        // Size.ORIGINAL asks the loader for the full image, which Crop then scales into the 80dp
        // square.
        KAsyncImage(
            modifier = Modifier
                .size(80.dp)
                .clickableAntiShake {
                    onClick(file)
                },
            size = Size.ORIGINAL,
            imgUrl = path ?: "",
            placeHolder = placeHolder,
            contentScale = ContentScale.Crop
        )

        // With 30dp start and top offsets and a 20dp size, the mark's centre is at 30 + 10 = 40dp,
        // the middle of the 80dp thumbnail.
        Image(
            painter = Painter(AppTheme.mipmap.up_video_skin()),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 30.dp, top = 30.dp)
                .size(20.dp)
        )

        // Sender and time share the Box's bottom edge, the same layout as the image and file rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = nickname,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = time,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws a voice bubble that starts and stops playback through the process-wide AudioPlayerManager,
 * plus sender and time. The GIF animation shows only while the manager's current source and
 * message id both equal this row's.
 */
@Composable
fun CollectItemVoice(
    messageId: Long,
    senderId: Long,
    file: ContentBean.File,
    nickname: String,
    time: String,
    onPlayStart: (Long) -> Unit = {},
    onPlayEnd: (Long) -> Unit = {}
) {
    // The composition's context is captured for AudioPlayerManager.play. The existing-file check
    // means a stale local path that no longer exists on disk falls back to getRealUrl.
    val context = LocalContext.current
    // 本地文件存在时优先使用本地路径，否则使用远程地址
    val audioSource =
        file.localFilePath.takeIf { !it.isNullOrBlank() && File(it).exists() } ?: file.getRealUrl()
    // 监听全局播放状态，使动画与全局播放状态同步
    val isPlaying = remember(audioSource, messageId) {
        // The derived value is true only when both global fields equal this row's source and id;
        // two rows with the same audio but different message ids never animate together.
        derivedStateOf {
            AudioPlayerManager.currentPlayingSource == audioSource &&
            AudioPlayerManager.currentPlayingMessageId == messageId
        }
    }.value

    // The bubble row is 30dp tall inside an 82dp card, leaving room for the nickname and time row
    // aligned to the bottom.
    Box(
            modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .background(
                color = Color(AppTheme.colors.color_background_skin()),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 语音时长与播放按钮
        Row(
            modifier = Modifier
                .width(90.dp)
                .height(30.dp)
                .background(color = androidx.compose.ui.graphics.Color(0xFFD8D8D8), shape = RoundedCornerShape(3.dp))
                .padding(start = 17.dp, end = 14.dp)
                .clickableAntiShake {
                    // 防护: audioSource 为空不播放
                    if (audioSource.isBlank()) {
                        // A blank source logs a warning with the message id and returns before
                        // touching the player.
                        Timber.w("voice source empty for message $messageId")
                        return@clickableAntiShake
                    }
                    // 获取当前全局播放状态
                    val current = AudioPlayerManager.currentPlayingSource
                    val currentId = AudioPlayerManager.currentPlayingMessageId
                    val playing = AudioPlayerManager.isPlaying

                    // Toggle rule, traced: if this row's id and source are current and the manager
                    // reports playing, the tap stops playback. If they are current but not
                    // playing, for example after a pause or completion, it plays again. Any other
                    // state falls through to the default play below.
                    if (currentId != null && currentId == messageId && current == audioSource) {
                        // 本条正在播放，点击停止播放
                        if (playing) {
                            // stop is followed by onPlayEnd because this path has no completion
                            // callback of its own to report the end.
                            AudioPlayerManager.stop()
                            onPlayEnd(messageId)
                            return@clickableAntiShake
                        } else {
                            // 未在播放时重新开始播放该条
                            AudioPlayerManager.play(
                                context = context,
                                source = audioSource,
                                messageId = messageId,
                                onCompletion = { onPlayEnd(messageId) },
                                onError = { onPlayEnd(messageId) }
                            )
                            // onPlayStart is called right after play returns, whether or not the
                            // audio has actually begun.
                            onPlayStart(messageId)
                            return@clickableAntiShake
                        }
                    }

                    // 默认：从头开始播放此条
                    AudioPlayerManager.play(
                        context = context,
                        source = audioSource,
                        messageId = messageId,
                        onCompletion = { onPlayEnd(messageId) },
                        onError = { onPlayEnd(messageId) }
                    )
                    // Reached when nothing is playing or a different message or source is current;
                    // this row's audio is passed to play with the same end callbacks on completion
                    // and on error.
                    onPlayStart(messageId)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The static icon painter is created up front so the non-playing branch can use it
            // without building it inside the conditional.
            val staticIconPainter = Painter(AppTheme.mipmap.icon_message_voice_oth_static_skin())
            // 语音图标 / GIF 动画（根据播放状态切换）
            Box(modifier = Modifier) {
                // The GIF key is remembered inside the playing branch, which leaves composition
                // when playback stops; each new playback therefore remembers a fresh timestamp
                // key.
                if (isPlaying) {
                    // 播放中：显示 gif 动画
                    GifFromRes(
                        resId = R.drawable.voice_oth_gif,
                        modifier = Modifier.size(18.dp),
                        key = remember { System.currentTimeMillis().toString() }
                    )
                } else {
                    // 未播放：显示静态图标
                    Image(
                        painter = staticIconPainter,
                        contentDescription = "voice icon",
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            // The weighted spacer pushes the duration to the bubble's right edge.
            Spacer(modifier = Modifier.weight(1f))

            // 语音时长
            Text(
                text = "${file.duration}″",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 20.sp
            )
        }

        // 发送者和时间
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sender nickname on the left of the bottom row.
            Text(
                text = nickname,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            // The weighted spacer pushes the time to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = time,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

// Row of equal-width tabs; the selected tab is drawn in the primary skin colour and a heavier weight.
@Composable
private fun TabView(
    tabs: List<CollectContract.TabItem>,
    onTabClick: (CollectContract.TabItem) -> Unit
) {
    rememberScrollState()
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp).height(44.dp)
    ) {
        // Every tab gets weight 1f, so widths are equal: four tabs on a 375dp-wide row minus 30dp
        // of side padding get 86.25dp each.
        tabs.forEach { tab ->
            ConstraintLayout(
                modifier = Modifier.then(Modifier.weight(1f).fillMaxHeight()).clickableAntiShake {
                    // The click reports the tab object itself; the highlight changes only once new
                    // state with an updated sel flag comes back.
                    onTabClick(tab)
                }
            ) {
                val (text, _, _) = createRefs()
                Text(
                    text = tab.title,
                    modifier = Modifier.constrainAs(text) {
                        // Centring to the parent places the title in the middle of the tab's full
                        // height and width.
                        centerTo(parent)
                    },
                    color = if (tab.sel) {
                        // Selected tabs use the primary text colour, others the normal skin text
                        // colour.
                        Color(AppTheme.colors.color_text_primary_skin())
                    } else {
                        Color(AppTheme.colors.color_text_skin())
                    },
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = if (tab.sel) {
                        // Selected and unselected titles share the 16sp size and differ only in
                        // weight, W500 against W400, so switching tabs does not shift the layout.
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500)
                    } else {
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W400)
                    }
                )
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun PreviewCollectScreen() {
}

/**
 * Only the first element's createTime is read; an empty list or a null time uses the current
 * moment. DAY_OF_WEEK_IN_MONTH counts the weekday's occurrence in the month, so the 15th gives 3,
 * since days 1 to 7 give 1.
 */
private fun List<CollectBean>.getWeekDay(): String {
    val firstTime = this.firstOrNull()?.createTime
    val calendar = if (firstTime!=null) Calendar.getInstance().apply {
        timeInMillis = firstTime
    }
    else{Calendar.getInstance()}
    val mon = calendar?.get(DAY_OF_WEEK_IN_MONTH) ?: 0
    // Each Calendar weekday constant maps to a fixed weekday label; any other value gives an empty
    // label.
    val week = when (calendar?.get(DAY_OF_WEEK)) {
        Calendar.SUNDAY -> "星期日"
        Calendar.SATURDAY -> "星期六"
        Calendar.FRIDAY -> "星期五"
        Calendar.THURSDAY -> "星期四"
        Calendar.WEDNESDAY -> "星期三"
        Calendar.TUESDAY -> "星期二"
        Calendar.MONDAY -> "星期一"
        else -> ""
    }
    // The result joins the occurrence number and weekday label with a comma, for example "3,"
    // followed by the label.
    return "$mon,$week"
}

/**
 * A null createTime yields an empty string; otherwise the time is formatted as year-month-day in
 * the fixed Asia/Shanghai zone, independent of the device zone.
 */
private val CollectBean.timeYMD get() = createTime?.let { TimeHelper.formatTimeStrToDate ("yyyy-MM-dd", it, "Asia/Shanghai") } ?: ""

/**
 * Same first-element rule as getWeekDay: an empty list or null time reports the current year.
 */
private fun List<CollectBean>.getYear():String {
    val firstTime = this.firstOrNull()?.createTime
    val calendar = if (firstTime!=null)Calendar.getInstance().apply {
        timeInMillis = firstTime
    } else {Calendar.getInstance()}
    return calendar.get(Calendar.YEAR).toString()
}

/**
 * Calendar.MONTH is zero-based, so 1 is added: January, stored as 0, is returned as "1".
 */
private fun List<CollectBean>.getMonth():String {
    val firstTime = this.firstOrNull()?.createTime
    val calendar = if (firstTime!=null) Calendar.getInstance().apply {
        timeInMillis = firstTime
    }else {Calendar.getInstance()}
    return (1 + calendar.get(Calendar.MONTH)).toString()
}

//预览
@Preview
@Composable
private fun ScreenPreview3() {
    // The state is the default State with only the tab list replaced, so state.type and the lists
    // keep their defaults.
    var state = CollectContract.State()
    state = state.copy(
        tabs = CollectUtils.collectTabItems,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // collectName is a plain string, not a serialized payload; if toFileBean rejects it, the
        // fallback File built from the raw name is what renders the video row.
        val item = CollectBean(
            collectTime = 1761235337000L, fromUserNickname = "王小明",
            collectName = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4"
            , collectType = CollectUtils.CollectType.VIDEO.type
        )
        CollectItem(state, {}, item)
    }
}

@Preview
@Composable
private fun ScreenPreview4() {
    var state = CollectContract.State()
    state = state.copy(
        tabs = CollectUtils.collectTabItems,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // Same inputs as the video preview but routed to the file renderer, so the raw-name
        // fallback supplies the file name and icon lookup.
        val item = CollectBean(
            collectTime = 1761235337000L, fromUserNickname = "王小明",
            collectName = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4"
            , collectType = CollectUtils.CollectType.FILE.type
        )
        CollectItem(state, {}, item)
    }
}

@Preview
@Composable
private fun ScreenPreview5() {
    var state = CollectContract.State()
    state = state.copy(
        tabs = CollectUtils.collectTabItems,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // Routed to the voice renderer, where a fallback bean built from the raw name drives the
        // audio source and the duration text.
        val item = CollectBean(
            collectTime = 1761235337000L, fromUserNickname = "王小明",
            collectName = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4"
            , collectType = CollectUtils.CollectType.VOICE.type
        )
        CollectItem(state, {}, item)
    }
}

@Preview
@Composable
private fun QRScreenPreview() {
    // Renders the whole frame with empty lists and a null effect flow, exercising the title bar,
    // tab row and empty-status path.
    val state = CollectContract.State(
        tabs = CollectUtils.collectTabItems
    )
    ScreenSkeleton(state, {}, null)
}

@Preview
@Composable
private fun ScreenPreview1() {
    val state = CollectContract.State(
        tabs = CollectUtils.collectTabItems
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // Text row preview: the long name exercises the shortcode check and, when no inline
        // content is found, the plain text branch without a line limit.
        CollectItem(
            state = state,
            event = {},
            CollectBean(collectType = CollectUtils.CollectType.TEXT.type, collectName = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6de1\u5b9a\u6de1\u5b9a\u7684", collectTime = 1761235337000, fromUserNickname = "李四")
        )
    }
}

@Preview
@Composable
private fun ScreenPreview2() {
    val state = CollectContract.State(
        tabs = CollectUtils.collectTabItems
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_text_primary_skin())),
        contentAlignment = Alignment.Center
    ) {
        // Image row preview: the name is not an image payload, so it exercises the catch branch
        // that builds an Image from the raw name.
        CollectItem(
            state = state,
            event = {},
            CollectBean(collectType = CollectUtils.CollectType.IMAGE.type, collectName = "\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4\u6ef4", collectTime = 1761235337000, fromUserNickname = "李四")
        )
    }
}
