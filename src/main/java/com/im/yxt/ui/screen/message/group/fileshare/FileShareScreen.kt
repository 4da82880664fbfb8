/*
 * Builds the group shared-file screen in Jetpack Compose: a title bar with an upload menu, a
 * search field and a pull-to-refresh list of shared files. FileShareScreen reads the route
 * arguments, obtains FileShareViewModel, starts loading for the peer id and passes the current
 * State, an event callback and the effect flow down to ScreenSkeleton. The composables below never
 * change view-model data directly: every user action becomes a FileShareContract.Event sent
 * through that callback, and the next State drives recomposition. ScreenSkeleton alone holds local
 * UI state (popup visibility, its anchor position and the icon's on-screen rectangle), which it
 * shares between the title-bar icon and CoordinateBasedPopup.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.ui.screen.message.UpdateFileType
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.size.Size
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.toPx
import com.im.yxt.common.network.entity.FileShareBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.widget.FileNameTextAutoMiddleEllipsis
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KNavTitleCustomAppBar
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import com.im.yxt.widget.dialog.CoordinateBasedPopup
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point registered for the group file-share route. It ties navigation arguments and the
 * Koin-provided view model to the stateless ScreenSkeleton, so previews can render the same UI
 * without a view model.
 */
@Composable
fun FileShareScreen(
    navHostController: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // The route helper parses the back-stack entry's argument bundle into a bean; only its peerId
    // is used here, as the key for the initial load.
    val bean = RouterConst.MainSite.RoutCompose.groupFileShareRoute.args(
        navBackStackEntry.arguments
    )
    // The logged-in user's id is passed to the view model's constructor through Koin parameters,
    // with an empty string as the fallback when loginInfo or its userId is null.
    val viewModel = koinViewModel<FileShareViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    //初始化数据
    LaunchedEffect("FileShareScreen") { viewModel.initData(bean.peerId) }
    // viewState is read and cast to the contract's State on every recomposition, so each
    // composable below sees the latest snapshot.
    val state = viewModel.viewState.value as FileShareContract.State
    val flow = viewModel.effect
    // Forwards each UI event to the view model; children receive only this function, never the
    // view model itself.
    val onEvent = { event2: FileShareContract.Event -> viewModel.setEvent(event2) }
    ScreenSkeleton(state, onEvent, flow)
}

/**
 * Lays out the page in three layers inside one Box: the themed title-bar page with the list, then
 * the upload popup when visible, then a full-screen loading overlay. Because later children of a
 * Box draw on top, the popup and the loader cover the title bar and list.
 */
@Composable
private fun ScreenSkeleton(
    state: FileShareContract.State,
    event: (FileShareContract.Event) -> Unit,
    effectFlow: Flow<FileShareContract.Effect>?,
) {
    // 控制Popup显示
    val isTopPopupVisible = remember { mutableStateOf(false) }
    // 记录弹窗目标位置
    val targetPosition = remember { mutableStateOf(Offset(0f, 0f)) }
    // 记录组件在屏幕中的位置
    val componentGlobalRect = remember { mutableStateOf(Rect.Zero) }
    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize()) {// 普通标题栏
                KTitleBarPage(
                    topAppBar = {
                        // 标题栏：返回、标题；右侧上传入口记录位置并打开上传弹窗
                        KNavTitleCustomAppBar(title = "群共享文件", showDivider = false, onBack = ScreenSkeletonBackAction) {
                            // The upload icon reports its global position through
                            // ScreenSkeletonRectUpdater into componentGlobalRect. Its anti-shake
                            // click goes through ScreenSkeletonPopupToggle, which is given the
                            // same rectangle, the target position and the visibility flag that the
                            // popup block below reads.
                            Image(
                                modifier = Modifier
                                    .padding(end = 15.dp)
                                    .size(24.dp)
                                    .onGloballyPositioned(ScreenSkeletonRectUpdater(componentGlobalRect))
                                    .clickableAntiShake(onClick = ScreenSkeletonPopupToggle(targetPosition, isTopPopupVisible, componentGlobalRect)),
                                painter = Painter(AppTheme.mipmap.icon_group_file_share_more_skin()),
                                contentDescription = "上传"
                            )
                        }
                    }, backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    // The content slot receives the same state, event callback and effect flow
                    // unchanged.
                    ScreenContent(
                        state = state,
                        event = event,
                        effectFlow = effectFlow
                    )
                }
            }
        }
        // TopPopup
        if (isTopPopupVisible.value && targetPosition != null) {
            // statusBarHeight is computed from the status-bar insets as a dp value and is not fed
            // into the popup coordinates below.
            val statusBarHeight =
                WindowInsets.statusBars.asPaddingValues().calculateTopPadding().value
            // The popup is placed 100 dp left of the anchor so the 120 dp menu lines up near the
            // icon. Example: if toPx turns 100.dp into 300 and the anchor x is 1000, popupX is
            // 700.
            val popupX = targetPosition.value.x.toInt() - 100.dp.toPx().toInt()
            // A small downward gap keeps the menu from covering the icon. Example: with anchor y
            // 200 and 5.dp giving 15 px, popupY is 215.
            val popupY = targetPosition.value.y.toInt() + 5.dp.toPx().toInt()
            // Dismissing the popup from outside only clears the visibility flag; the recorded
            // position stays for the next opening.
            CoordinateBasedPopup(
                x = popupX,
                y = popupY,
                isVisible = isTopPopupVisible.value,
                onDismiss = { isTopPopupVisible.value = false }) {
                // Each picker callback first hides the popup and then sends the same upload event,
                // differing only in UpdateFileType. A picked image is tagged IMAGE, a video VIDEO,
                // and any document FILE.
                PopupContent(
                    state, event,
                    { uri ->
                        isTopPopupVisible.value = false
                        event(FileShareContract.Event.UpdateImageVoiceVideoFile(uri, UpdateFileType.IMAGE))
                    },
                    { uri ->
                        isTopPopupVisible.value = false
                        event(FileShareContract.Event.UpdateImageVoiceVideoFile(uri, UpdateFileType.VIDEO))
                    },
                    { uri ->
                        isTopPopupVisible.value = false
                        event(FileShareContract.Event.UpdateImageVoiceVideoFile(uri, UpdateFileType.FILE))
                    },
                )
            }
        }
        //全屏Loading
        if (state.isShowLoading) {
            // The loader fills the whole screen and is centered; it is shown only while
            // state.isShowLoading is true.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                StatusLayoutLoading()
            }
        }
    }
}

/**
 * Draws the drop-down upload menu: a 120 dp rounded column with three rows plus a small triangle
 * pointer at the top right. The three activity-result launchers live here, so each row only
 * launches a picker, and the result travels back through the callbacks supplied by ScreenSkeleton.
 * The state and event parameters are accepted but not read in this body.
 */
@Composable
private fun PopupContent(
    state: FileShareContract.State,
    event: (FileShareContract.Event) -> Unit,
    onImagePickImage: (Uri) -> Unit,
    onVideoPickVideo: (Uri) -> Unit,
    onAnyFilePickFile: (Uri) -> Unit,
) {
    // The context is read from the composition but is not used by the menu rows.
    val context = LocalContext.current
    // A cancelled photo picker returns a null Uri; the early return means a cancel sends no upload
    // event.
    val pickImageCompatLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri == null) return@rememberLauncherForActivityResult
            onImagePickImage(uri)
        }
    // This is a separate launcher of the same contract, so a picked video is routed to the video
    // callback and not to the image one.
    val pickVideoCompatLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri == null) return@rememberLauncherForActivityResult
            onVideoPickVideo(uri)
        }
    // OpenDocument returns a document Uri, or null when the user backs out without choosing
    // anything.
    val anyLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.OpenDocument()
        ) { uri ->
            if (uri == null) return@rememberLauncherForActivityResult
            onAnyFilePickFile(uri)
        }
    // The same color fills both the menu background and the triangle, so the pointer blends into
    // the box.
    val backColor = Color(AppTheme.colors.color_layer_skin())
    // The triangle is 10 dp square. Half of it, 5 dp, is added as extra top padding on the column
    // and used as the triangle's upward offset, so the tip sticks out above the box.
    val triangleSizeDp = 10.dp
    // This is the distance pulled in from the right edge. With the popup shifted 100 dp left of
    // the anchor, it places the pointer under the icon rather than at the corner.
    val triangleOffsetDp = 18.dp
    // 主要内容
    Box(
        modifier = Modifier.wrapContentSize()
    ) {
        // 矩形内容
        Column(
            modifier = Modifier
                .width(120.dp)
                .background(color = backColor, shape = RoundedCornerShape(4.dp))
                .padding(5.dp)
                .padding(top = triangleSizeDp / 2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .height(35.dp)
                    .fillMaxWidth()
                    .clickableAntiShake {
                        // The single MIME pattern accepts any file type in the system document
                        // picker.
                        anyLauncher.launch(arrayOf("*/*"))
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .padding(start = 17.dp)
                        .size(16.dp),
                    painter = Painter(AppTheme.mipmap.icon_group_file_share_upload_file_skin()),
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = "上传文件",
                    fontSize = 12.sp,
                    color = Color(AppTheme.colors.color_text_skin())
                )
            }
            Row(
                modifier = Modifier
                    .height(35.dp)
                    .fillMaxWidth()
                    .clickableAntiShake {
                        // ImageOnly restricts the system photo picker to images; on devices
                        // without it, the compat contract falls back to a document chooser.
                        pickImageCompatLauncher.launch(
                            PickVisualMediaRequest(
                                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .padding(start = 17.dp)
                        .size(16.dp),
                    painter = Painter(AppTheme.mipmap.icon_group_file_share_upload_img_skin()),
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = "上传照片",
                    fontSize = 12.sp,
                    color = Color(AppTheme.colors.color_text_skin())
                )
            }
            Row(
                modifier = Modifier
                    .height(35.dp)
                    .fillMaxWidth()
                    .clickableAntiShake {
                        // VideoOnly limits the picker to videos; the result is handled by the
                        // video launcher registered above.
                        pickVideoCompatLauncher.launch(
                            PickVisualMediaRequest(
                                mediaType = ActivityResultContracts.PickVisualMedia.VideoOnly
                            )
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .padding(start = 17.dp)
                        .size(16.dp),
                    painter = Painter(AppTheme.mipmap.icon_group_file_share_upload_video_skin()),
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = "上传视频",
                    fontSize = 12.sp,
                    color = Color(AppTheme.colors.color_text_skin())
                )
            }
        }

        // 三角形
        Canvas(
            modifier = Modifier
                .size(triangleSizeDp)
                .align(Alignment.TopEnd)
                .offset(
                    x = -triangleOffsetDp,
                    y = -triangleSizeDp / 2
                ),
            onDraw = {
                val width = size.width
                val height = size.height
                val path = Path().apply {
                    // The path starts at the bottom-left corner.
                    moveTo(0f, height)
                    // It rises to the top middle, so the triangle points upward toward the icon.
                    lineTo(width / 2, 0f)
                    lineTo(width, height)
                    // Closing back to the bottom-left completes a filled isosceles triangle that
                    // drawPath fills with backColor.
                    close()
                }
                drawPath(path = path, color = backColor)
            }
        )
    }
}

/**
 * Stacks the search field above the file list with fixed 10 dp and 20 dp gaps.
 */
@Composable
private fun ScreenContent(
    state: FileShareContract.State,
    event: (FileShareContract.Event) -> Unit,
    effectFlow: Flow<FileShareContract.Effect>?,
) {
    // The local text state is reset from state.searchKeyWords on each recomposition, so the field
    // always shows the view-model's keyword. Each typed change is sent as InputSearchKeyWordsEvent
    // and comes back through the state.
    val keyWords = remember { mutableStateOf("") }
    keyWords.value = state.searchKeyWords
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // apply with the event callback as its block calls that callback with the event object as
        // its argument; it is the same as event(InputSearchKeyWordsEvent(it)).
        TopSearchTextField(
            keyWords,
            "搜索文件名或者上传者",
        ) { FileShareContract.Event.InputSearchKeyWordsEvent(it).apply(event) }
        Spacer(modifier = Modifier.height(20.dp))
        ContentList(state, event)
    }
}

/**
 * Bridges the view-model flags to the SwipeRefresh widget's own loadState and shows either the
 * list or an empty/status view through KStatusLayout.
 */
@Composable
private fun ContentList(
    state: FileShareContract.State,
    event: (FileShareContract.Event) -> Unit,
) {
    // Refreshing wins over load-more when both flags are set; with neither set the widget is asked
    // for NORMAL.
    val newLoadState = when {
        state.isRefreshing -> LoadingState.REFRESHING
        state.isLoadMore -> LoadingState.LOADING_MORE
        else -> LoadingState.NORMAL
    }
    // The widget state is created once with the first mapped value. Later changes come only from
    // the sync block below and from the gesture callbacks.
    val swipeRefreshState = remember { SwipeRefreshState(newLoadState) }
    // 同步外部加载状态
    if (swipeRefreshState.loadState != newLoadState) {
        // A refresh that has just ended is turned into SUCCESS instead of NORMAL. Example:
        // loadState REFRESHING with both flags false gives newLoadState NORMAL, so loadState
        // becomes SUCCESS.
        if (swipeRefreshState.loadState == LoadingState.REFRESHING && newLoadState == LoadingState.NORMAL) {
            swipeRefreshState.loadState = LoadingState.SUCCESS
        } else if (swipeRefreshState.loadState != LoadingState.SUCCESS) {
            // Once in SUCCESS, this block leaves it alone, so SUCCESS is not overwritten by NORMAL
            // on the next recomposition; only the widget or a new gesture moves it on. Other
            // mismatches, such as LOADING_MORE changing to NORMAL, are copied straight across.
            swipeRefreshState.loadState = newLoadState
        }
    }
    // Both gesture callbacks set the widget's state before sending the event, so the indicator
    // reacts at once without waiting for the view model to raise its flag.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            FileShareContract.Event.RefreshEvent.apply(event)
        },
        onLoadMore = {
            swipeRefreshState.loadState = LoadingState.LOADING_MORE
            FileShareContract.Event.LoadMoreEvent.apply(event)
        },
        content = {
            val statusLayoutEmpty = rememberKLayoutStatusEmpty(
                emptyImgResId = AppTheme.mipmap.def_common_skin(),
                emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据",
            )
            KStatusLayout(
                status = state.layoutStatus,
                statusEmpty = statusLayoutEmpty,
                content = {
                    ContentListIn(state, event)
                },
            )
        }
    )
}

/**
 * Renders the rows of the active list. Only the keyword decides which list is shown, so typing
 * switches to search results and clearing the field returns to the full list.
 */
@Composable
internal fun ContentListIn(
    state: FileShareContract.State,
    event: (FileShareContract.Event) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // An empty keyword shows state.currentList; any non-empty keyword shows state.searchList,
        // even while results are still arriving.
        val list = if (state.searchKeyWords.isEmpty()) state.currentList else state.searchList
        // The manager flag is read once for the whole list and decides whether each row gets a
        // delete button.
        val isMaster = state.isManager
        itemsIndexed(list) { _, item ->
            FileShareItem(
                isMaster,
                item,
                onDel = { event(FileShareContract.Event.OnDel(it)) },
                onClick = { event(FileShareContract.Event.ItemClick(it)) },
            )
        }
    }
}

/**
 * Picks a row layout from bean.fileType. Types 0, 1 and 2 all use the same file row, and any other
 * value renders nothing, so such an entry takes no space in the list.
 */
@Composable
internal fun FileShareItem(
    isManager: Boolean,
    bean: FileShareBean,
    onDel: (FileShareBean) -> Unit,
    onClick: (FileShareBean) -> Unit,
) {
    when (bean.fileType) {
        // The click lambda ignores its argument and passes the outer bean, so the event always
        // carries the item this row was built for.
        0 -> FileShareItemTypeFile(isManager, bean, { onDel(it) }, { onClick(bean) })
        1 -> FileShareItemTypeFile(isManager, bean, { onDel(it) }, { onClick(bean) })
        2 -> FileShareItemTypeFile(isManager, bean, { onDel(it) }, { onClick(bean) })
        else -> {}
    }
}

/**
 * One 74 dp file row: a 42 dp cover or icon, then name, uploader and size in a flexible middle
 * column, then the time with a delete button or a blank box of equal size on the right.
 */
@Composable
private fun FileShareItemTypeFile(
    isManager: Boolean,
    bean: FileShareBean,
    onDel: (FileShareBean) -> Unit,
    onClick: (FileShareBean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .padding(horizontal = 10.dp)
            .clickableAntiShake { onClick(bean) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cover's pixel size is derived from the same 42 dp through toPx, so the loaded image
        // is requested at the size it is drawn.
        val size = 42.dp
        // A null cover path becomes an empty URL, and the icon chosen from the file name by
        // MessageUtils.getFileIcon is shown as the placeholder.
        val bean1 = bean.coverPath ?: ""
        KAsyncImage(
            modifier = Modifier.size(size),
            size = Size(size.toPx().toInt(), size.toPx().toInt()),
            imgUrl = bean1,
            placeHolder = Painter(MessageUtils.getFileIcon(bean.fileName)),
            contentScale = ContentScale.FillWidth,
        )
        // weight(1f) gives this column all width left over by the cover and the right column,
        // which bounds the file-name text so it can be shortened.
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null file name is shown as empty text; the name goes through the middle-ellipsis
            // widget with minVisibleBeforeExt set to 3.
            FileNameTextAutoMiddleEllipsis(
                fileName = bean.fileName.orEmpty(),
                modifier = Modifier,
                textStyle = TextStyle(
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                ),
                minVisibleBeforeExt = 3
            )
            // The label, uploader name and size sit on one 30 dp line below the file name.
            Row(
                modifier = Modifier
                    .height(30.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "来自",
                    fontSize = 13.sp,
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                )
                // A null creator name shows as empty text, leaving only the label.
                val bean2 = bean.creatorName ?: ""
                Text(
                    text = bean2,
                    fontSize = 13.sp,
                    color = Color(AppTheme.colors.color_text_primary_skin()),
                )
                // The size text comes from the bean's getFriendlySize and gets a small top padding
                // to line up with the taller label text.
                Text(
                    modifier = Modifier
                        .padding(start = 5.dp, top = 2.dp)
                        .align(Alignment.CenterVertically),
                    text = bean.getFriendlySize(),
                    fontSize = 13.sp,
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    textAlign = TextAlign.Center,
                    lineHeight = 13.sp
                )
            }
        }
        // This right column has no weight, so it takes only the width of the time text and the 50
        // dp button.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The time comes from the bean's getDisPlayTime and is pinned to the column's end.
            Text(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 2.dp),
                text = bean.getDisPlayTime(),
                fontSize = 15.sp,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
            )
            // Only managers get an active delete button; it reports the bean through onDel.
            if (isManager) {
                Box(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .width(50.dp)
                        .height(28.dp)
                        .align(Alignment.End)
                        .background(Color(AppTheme.colors.color_text_primary_skin()), RoundedCornerShape(6.dp))
                        .clickableAntiShake { onDel(bean) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "删除",
                        fontSize = 14.sp,
                        color = Color(AppTheme.colors.color_text_inverse_skin()),
                    )
                }
            } else {
                // The blank box matches the button's padding and size, so the time text sits at
                // the same height in rows with and without a delete button.
                Box(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .width(50.dp)
                        .height(28.dp)
                        .align(Alignment.End),
                )
            }
        }
    }
}

/**
 * Previews the full skeleton with a default State and no effect flow, so no view model or
 * navigation is needed.
 */
@Preview
@Composable
private fun ScreenPreview() {
    ScreenSkeleton(
        FileShareContract.State(),
        event = {},
        effectFlow = null,
    )
}

/**
 * Previews the upload menu alone with no-op callbacks.
 */
@Preview
@Composable
private fun Preview3() {
    PopupContent(
        FileShareContract.State(),
        event = {},
        onImagePickImage = {},
        onVideoPickVideo = {},
        onAnyFilePickFile = {},
    )
}

/**
 * Previews one file row as a non-manager, so the blank placeholder is shown instead of the delete
 * button.
 */
@Preview
@Composable
private fun ScreenPreview1() {
    FileShareContract.State().apply {
        FileShareItemTypeFile(
            false,
            FileShareBean(
                fileName = "姐姐斤斤计较",
                createTime = 1762519690000L,
                creatorName = "王老师助理",
            ),
            onDel = { },
            onClick = {},
        )
    }
}
