/*
 * Lets the user pick recent chats to forward messages to, with the screen driven by a
 * ForwardViewModel through a state, event and effect contract. ForwardScreen reads the route's
 * type argument, gets the view model and starts loading once. ScreenSkeleton collects one-shot
 * effects for navigation, toasts and going back, and puts a title bar above ScreenContent.
 * ScreenContent shows a search field, a header, the swipe-refresh chat list and, while
 * state.isShowBottomDialog is set, a bottom dialog that lists the chosen chats with cancel and
 * send buttons. Every user action goes back as a ForwardContract.Event through the event lambda,
 * and the state that results is rendered again from the top.
 */
package com.im.yxt.ui.screen.message.forward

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.safe
import com.im.yxt.common.extensions.toast
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ForwardScreen(navHostController: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The forward type comes from the back-stack entry's arguments, parsed by the route helper,
    // and is only used to start loading.
    val type = RouterConst.MainSite.RoutCompose.forwardScreenRoute.args(navBackStackEntry.arguments).type

    // The view model is built with the logged-in user's id as its parameter, or an empty string
    // when there is no login info.
    val vm: ForwardViewModel = koinViewModel(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })

    // The constant key means initData runs once while this composable stays in composition, not on
    // each recomposition; a later change of type would not start it again.
    LaunchedEffect("ForwardScreen") {
        vm.initData(type)
    }

    // The state is read here and handed down, so each child works on the same snapshot of it
    // during one composition.
    val state = vm.viewState.value
    val effect = vm.effect

    ScreenSkeleton(state, { vm.setEvent(it) }, effect, navHostController)
}


@Composable
private fun ScreenSkeleton(
    state: ForwardContract.State,
    event: (ForwardContract.Event) -> Unit,
    effect: Flow<ForwardContract.Effect>?,
    controller: NavHostController?
) {

    // Keyed on the flow instance, so collection starts again only when a different flow is passed;
    // the previews pass null, and then nothing is collected.
    LaunchedEffect(effect) {
        effect?.collectLatest { action ->
            when (action) {
                is ForwardContract.Effect.Navigate -> {
                    // An animated navigation is a plain push onto the back stack; otherwise the
                    // route is opened with popUpTo(0) and launchSingleTop, so the target is not
                    // stacked on top of an identical copy of itself.
                    if (action.isWithAnim) {
                        controller?.navigate(action.route)
                    } else {
                        controller?.navigate(action.route) {
                            popUpTo(0)
                            launchSingleTop = true
                        }
                    }
                }

                is ForwardContract.Effect.ShowToastEffect -> {
                    // The toast is shown straight from the effect and is never put into state, so
                    // it appears once for each emission.
                    action.message.safe().toast()
                }

                // Leaves the forward screen; when controller is null, as in the previews, the
                // effect does nothing.
                ForwardContract.Effect.PopBackEffect -> controller?.popBackStack()
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {

            Box(Modifier
                .fillMaxSize()) {
                // The title bar gets the same skin background colour as KBackground, so the bar
                // and the page look like one surface.
                KTitleBarPage(
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                    topAppBar = { ForwardTopBar(state, event) },
                    content = {
                        ScreenContent(state = state, event = event, effect)
                    }
                )
            }
        }
    }

}

@Composable
fun ScreenContent(
    state: ForwardContract.State,
    event: (ForwardContract.Event) -> Unit,
    effectFlow: Flow<ForwardContract.Effect>?
) {
    // A local MutableState is kept because TopSearchTextField takes one, and it is overwritten
    // from state.searchKeyWords on every composition, so the view model's value always wins.
    val searchKeyWords = remember {
        mutableStateOf("")
    }
    searchKeyWords.value = state.searchKeyWords

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Color(AppTheme.colors.color_background_skin())
            )
    ) {


        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Typed text is not kept here: each change is sent as InputSearchKeyWordsEvent, and
            // the field only shows the new text once it comes back in state.searchKeyWords.
            TopSearchTextField(
                searchContent = searchKeyWords,
                "搜索",
                valueChange = {
                    event(
                        ForwardContract.Event.InputSearchKeyWordsEvent(
                            it
                        )
                    )
                })

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 15.dp,
                        top = 10.dp,
                        bottom = 15.dp
                    ),
                text = "最近聊天",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            ContentList(state, event)
        }

        // Closing the dialog and its own cancel button both send OnDismissDialog, while send sends
        // OnConfirmDialog. The dialog's built-in buttons get empty labels and empty callbacks, so
        // ForwardBottomContent draws the only working buttons.
        if (state.isShowBottomDialog) {
            NormalBottomDialog(
                isTopCorner = true,
                content =
                    {
                        ForwardBottomContent(state, event, {
                            event(ForwardContract.Event.OnDismissDialog)
                        }, { event(ForwardContract.Event.OnConfirmDialog) })
                    },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onConfirm = {},
                onCancel = {},
                onDismiss = { event(ForwardContract.Event.OnDismissDialog) },
            )
        }
    }


}

@Composable
private fun ContentList(
    state: ForwardContract.State,
    event: (ForwardContract.Event) -> Unit
) {
    // Refreshing takes precedence, so if isRefreshing and isLoadMore are both true the list shows
    // REFRESHING.
    val loadingState = when {
        state.isRefreshing -> LoadingState.REFRESHING
        state.isLoadMore -> LoadingState.LOADING_MORE
        else -> LoadingState.NORMAL
    }

    // The state object is created once; later changes reach it only through the sync block below
    // and the gesture callbacks.
    val refreshState = remember { SwipeRefreshState(loadingState) }

    // 刷新结束时先切到成功状态，成功状态保持到下一次刷新或加载
    if (refreshState.loadState != loadingState) {
        // Worked case: a refresh ends, so refreshState is REFRESHING and loadingState is NORMAL,
        // and this becomes SUCCESS. On the next pass SUCCESS differs from NORMAL, but neither
        // branch changes it, so SUCCESS stays even if isLoadMore later turns true. Only a gesture
        // callback moves it on. Going from LOADING_MORE to NORMAL takes the second branch and sets
        // NORMAL directly.
        if (refreshState.loadState == LoadingState.REFRESHING && loadingState == LoadingState.NORMAL) {
            refreshState.loadState = LoadingState.SUCCESS
        } else if (refreshState.loadState != LoadingState.SUCCESS) {
            refreshState.loadState = loadingState
        }
    }
    // Each gesture sets the indicator state before it sends its event, so the indicator reacts
    // before the view model answers; this is also the only way out of SUCCESS.
    SwipeRefresh(
        state = refreshState,
        onRefresh = {
            refreshState.loadState = LoadingState.REFRESHING
            event(ForwardContract.Event.RefreshEvent)
        },
        onLoadMore = {
            refreshState.loadState = LoadingState.LOADING_MORE
            event(ForwardContract.Event.LoadMoreEvent)
        }
    ) {
        // state.layoutStatus picks what is shown, such as the empty image with its night variant
        // and message, or the list itself.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                emptyImgResId = AppTheme.mipmap.def_common_skin(),
                emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据"
            ),
        ) {
            ContentListIn(state, event)
        }
    }

}

@Composable
fun ContentListIn(
    state: ForwardContract.State,
    event: (ForwardContract.Event) -> Unit,
    isBottomDialog: Boolean = false
) {
    // In the dialog the chosen chats (selList) are listed. Otherwise any non-empty keyword shows
    // filterList, even when filterList is empty; for example, a keyword "a" with no matches shows
    // no rows rather than falling back to currentList.
    val list: List<ChatBean> =
        if (!isBottomDialog) if (state.searchKeyWords.isNotEmpty()) state.filterList else state.currentList else state.selList

    // wrapContentHeight lets the same list sit inside the dialog's height-capped box as well as in
    // the full screen.
    LazyColumn(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // No key is given, so rows are matched by their position in the list.
        itemsIndexed(list) { _, item ->
            CollectItem(state, item = item, event = event, isBottomDialog)
        }
    }
}

@Composable
fun CollectItem(
    state: ForwardContract.State,
    item: ChatBean,
    event: (ForwardContract.Event) -> Unit,
    isBottomDialog: Boolean = false
) {
    val iconSize = 42.dp
    // Rows in the dialog have no side padding, because the dialog column already pads 20dp on each
    // side.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(62.dp)
        .padding(horizontal = if (isBottomDialog) 0.dp else 15.dp)
        .clickableAntiShake {
            // Clicks in the dialog are ignored; only rows in the main list send ItemClickEvent,
            // whose result, such as selecting a chat or opening the dialog, is up to the view
            // model.
            if (!isBottomDialog) event(
                ForwardContract.Event.ItemClickEvent(
                    item
                )
            )
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        //是否多选模式
        if (state.isMulMode && !isBottomDialog) {
            //是否已选中
            val paint = if (state.selectedIds.contains(item.peerIdLong.toString())) {
                // A row counts as selected when its peerIdLong, turned into a string, is in
                // state.selectedIds. The item's own isSel field is not read here, so
                // ScreenPreview6's isSel = true does not change the icon.
                Painter(AppTheme.mipmap.icon_message_sel_skin())
            } else {
                Painter(AppTheme.mipmap.icon_message_unsel_skin())
            }
            // The 18dp check icon is centred in a box the size of the avatar, so the checkbox
            // column lines up with the avatars.
            Box(
                modifier = Modifier.size(iconSize),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier =
                        Modifier.size(18.dp),
                    painter = paint,
                    contentDescription = ""
                )
            }
        }
        //logo
        KAsyncCycleImage(
            item.avatar ?: "",
            placeHolder = GetAvatarByChatTypeRes(item.chatType),
            modifier = Modifier.size(iconSize),
            contentScale = ContentScale.FillWidth
        )

        // The name stays on one line and is cut with an ellipsis when it is too long.
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = item.displayName,
            color = Color(
                AppTheme.colors.color_text_skin()
            ),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )

    }

}

@Composable
private fun ForwardBottomContent(
    state: ForwardContract.State,
    event: (ForwardContract.Event) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The height stays between 200 and 640dp. Clipping comes before the background, so the
    // background also gets the rounded top corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = 200.dp,
                max = 640.dp
            )
            .clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            )
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(start = 20.dp, top = 26.dp, end = 20.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "发送给",
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

        // weight with fill = false lets the list shrink, so the summary and the buttons below are
        // never pushed out, and it is never stretched to fill the space. heightIn adds a 400dp cap
        // on top of that.
        Box(
            modifier = Modifier
                .weight(1f, false)
                .heightIn(max = 400.dp) // 限制列表的最大高度，防止撑满父容器
        ) {
            ContentListIn(state, event, true)
        }

        Column(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .height(46.dp)
                    .background(
                        color = Color(AppTheme.colors.color_background_secondary50_skin()),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(start = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count is the size of state.forwardMessages, the messages being forwarded,
                // and not the number of chosen chats.
                Text(
                    text = "[追条转发]共${state.forwardMessages.size}条消息",
                    color = Color(AppTheme.colors.color_text_weak_skin()),
                    fontSize = 16.sp
                )
            }

            Box(modifier = Modifier.fillMaxWidth(), Alignment.Center) {
                Row(
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .height(45.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Cancel calls onCancel, which ScreenContent maps to OnDismissDialog.
                    Box(
                        modifier = Modifier
                            .width(109.dp)
                            .fillMaxHeight()
                            .background(
                                color = Color(
                                    AppTheme.colors.color_layer_secondary100_skin()
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickableAntiShake {
                                onCancel()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.wrapContentHeight(),
                            text = "取消",
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                    // Send calls onConfirm, which ScreenContent maps to OnConfirmDialog; sending
                    // and closing the dialog are up to the view model.
                    Box(
                        modifier = Modifier
                            .width(109.dp)
                            .fillMaxHeight()
                            .background(
                                color = Color(
                                    AppTheme.colors.color_text_primary_skin()
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickableAntiShake {
                                onConfirm()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.wrapContentHeight(),
                            text = "发送",
                            color = Color(
                                AppTheme.colors.color_text_inverse_skin()
                            ),
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun QRScreenPreview() {
    // A preview with two sample chats and every other state field left at its default, with no
    // event handling and no navigation.
    ScreenSkeleton(ForwardContract.State(currentList = listOf(
        ChatBean(
            chatType = 1,
            name = "测试用户",
            content = "[3条] 好久不见",
            isDnd = true,
            num = 3
        ),
        ChatBean(
            chatType = 1,
            name = "测试用户",
            content = "[3条] 好久不见",
            top = true
        )
    )), {}, null, controller = null)
}

@Composable
private fun QRScreenPreview2() {
    // The same sample chats with layoutStatus set to SUCESSS, so KStatusLayout is given the
    // success status.
    ScreenSkeleton(ForwardContract.State(
        layoutStatus = LayoutStatus.SUCESSS,
        currentList = listOf(
            ChatBean(
                chatType = 1,
                name = "测试用户",
                content = "[3条] 好久不见",
                isDnd = true,
                num = 3
            ),
            ChatBean(
                chatType = 1,
                name = "测试用户",
                content = "[3条] 好久不见",
                top = true
            )
        )
    ), {}, null, controller = null)
}

@Composable
private fun QRScreenPreview3() {
    // Sets isShowBottomDialog as well, so the bottom dialog is drawn over the list; the dialog
    // list is selList, which this state does not set.
    ScreenSkeleton(ForwardContract.State(
        layoutStatus = LayoutStatus.SUCESSS,
        isShowBottomDialog = true,
        currentList = listOf(
            ChatBean(
                chatType = 1,
                name = "测试用户",
                content = "[3条] 好久不见",
                isDnd = true,
                num = 3
            ),
            ChatBean(
                chatType = 1,
                name = "测试用户",
                content = "[3条] 好久不见",
                top = true
            )
        )
    ), {}, null, controller = null)
}

@Composable
private fun ScreenPreview5() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_background_skin())),
        contentAlignment = Alignment.Center
    ) {
        // Shows one row in multi-select mode; selectedIds is not set, so the unselected icon is
        // drawn.
        CollectItem(
            ForwardContract.State(isMulMode = true),
            ChatBean(
                chatType = 1,
                name = "测试用户",
                content = "[3条] 好久不见",
                isDnd = true,
                num = 3
            ), {}
        )
    }
}

@Composable
private fun ScreenPreview6() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(Color(AppTheme.colors.color_background_skin())),
        contentAlignment = Alignment.Center
    ) {
        // Sets isSel on the item, but the row checks selectedIds, so it also draws the unselected
        // icon.
        CollectItem(
            ForwardContract.State(isMulMode = true),
            ChatBean(
                chatType = 1,
                name = "测试用户",
                content = "[3条] 好久不见",
                isDnd = true,
                num = 3
            ).apply { isSel = true }, {}
        )
    }
}
