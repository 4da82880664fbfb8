/*
 * Shows a list of groups that the user can filter by tab or by search, pull to refresh, and tap,
 * plus a bottom dialog for creating a group. The entry composable reads a type from the route
 * arguments, gets a view model from Koin, and starts its data load once. From there, data flows
 * one way: the view model's state is passed down through the skeleton, content, tabs and list.
 * Every user action goes back up as a GroupListContract.Event through the single onEvent callback,
 * which forwards it to viewModel.setEvent.
 */
package com.im.yxt.ui.screen.apply.group

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.LaunchedEffect
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.CreateGroupBottomDialogContent
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun GroupListScreen(
    navHostController: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {
    // The route's args parser reads the navigation bundle, and the resulting type is the only
    // input passed to initData.
    val type = RouterConst.MainSite.RoutCompose.groupListScreenRoute.args(navBackStackEntry.arguments).type
    val viewModel: GroupListViewModel = koinViewModel(parameters = KoinUserParams)
    // The key is a constant, so initData runs once when the screen enters composition and is not
    // run again on recomposition.
    LaunchedEffect(key1 = "ApplyGroupListScreen") {
        viewModel.initData(type)
    }
    // The state is read during composition, and each call hands ScreenSkeleton that current
    // snapshot; no child changes it directly.
    ScreenSkeleton(
        state = viewModel.viewState.value,
        onEvent = { viewModel.setEvent(it) },
        effectFlow = viewModel.effect
    )
}

@Composable
private fun ScreenSkeleton(
    state: GroupListContract.State,
    onEvent: (GroupListContract.Event) -> Unit,
    effectFlow: Flow<GroupListContract.Effect>?
) {
    // The outer Box lets the create-group dialog be drawn on top of the whole titled page instead
    // of inside its content area.
    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin())
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                KTitleBarPage(
                    topAppBar = { GroupListAppBarContent(onEvent)() },
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                    content = { ScreenContent(state, onEvent, effectFlow) }
                )
            }
        }
        // The dialog stays visible only while the view model keeps this flag true, so closing it
        // depends on the view model clearing the flag after a dismiss or confirm event.
        if (state.isShowCreateGroupDialog) {
            // Cancel and an outside dismissal send the dismiss event; confirm sends the typed name
            // and description. The dialog's own confirm and cancel handlers do nothing.
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    CreateGroupBottomDialogContent(
                        onCancel = { onEvent(GroupListContract.Event.OnDismissCreateGroupDialog) },
                        onConfirm = { name, desc -> onEvent(GroupListContract.Event.OnCreateGroupConfirm(name, desc)) }
                    )
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onConfirm = {},
                onCancel = {},
                onDismiss = { onEvent(GroupListContract.Event.OnDismissCreateGroupDialog) },
            )
        }
    }
}

@Composable
private fun ScreenContent(
    state: GroupListContract.State,
    onEvent: (GroupListContract.Event) -> Unit,
    effectFlow: Flow<GroupListContract.Effect>?
) {
    // The text field needs a MutableState. It is overwritten with state.searchKeyWords on every
    // recomposition, so the view model's keywords win over local edits. Typed text reaches the
    // view model through InputSearchKeyWordsEvent.
    val searchString = remember { mutableStateOf("") }
    searchString.value = state.searchKeyWords
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
             modifier = Modifier
                 .fillMaxWidth()
                 .background(Color(AppTheme.colors.color_background_skin())),
             verticalArrangement = Arrangement.Top,
             horizontalAlignment = Alignment.CenterHorizontally
         ) {
             TopSearchTextField(searchString, "搜索") { onEvent(GroupListContract.Event.InputSearchKeyWordsEvent(it)) }
             // Tabs are hidden while a search is active because the list then shows searchList,
             // which the tabs do not select.
             if (state.searchKeyWords.isEmpty()) {
                 TabView(state.tabs, onTabClick = { onEvent(GroupListContract.Event.TabClickEvent(it)) })
             }
         }
        ContentList(state, onEvent)
    }
}

/**
 * The layout depends on the tab count. With 4 or fewer tabs, each takes an equal weighted share,
 * so 3 tabs get a third of the width each. With 5 or more, each tab wraps its text with 16dp side
 * padding and no extra spacing. Only with 7 or more does the row also scroll horizontally.
 */
@Composable
private fun TabView(list: List<GroupListUtils.GroupTabItem> ,onTabClick: (GroupListUtils.GroupTabItem) -> Unit) {
    val scrollState = rememberScrollState()
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(44.dp)
            .then(if (list.size > 6) Modifier.horizontalScroll(scrollState) else Modifier),
        horizontalArrangement = if (list.size > 4) Arrangement.spacedBy(0.dp) else Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        list.forEach { item ->
            ConstraintLayout(modifier = Modifier.then(if (list.size > 4) Modifier
                .padding(horizontal = 16.dp)
                .wrapContentWidth()
                .fillMaxHeight() else Modifier
                .weight(1f)
                .fillMaxHeight()).clickableAntiShake {
                // The whole tab area is the click target, and the tapped item itself is sent so
                // the view model can mark it selected.
                onTabClick(item)
            }) {

                val (title, bottomIcon, bottomXian) = createRefs()
                // The label joins the title and count, so title "A" with count 3 reads "A (3)".
                // The selected tab uses the main text color at weight W500, and the others use the
                // subtle color at W400.
                Text(
                    text = item.title + " (${item.count})",
                    modifier = Modifier
                        .constrainAs(title) {
                            centerTo(parent)
                        },
                    color = if (item.sel) Color(AppTheme.colors.color_text_skin()) else Color(AppTheme.colors.color_text_subtle_skin()),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = if (item.sel) TextStyle(
                        fontWeight = FontWeight.W500,
                        fontSize = 14.sp,
                    ) else TextStyle(
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                    )
                )
            }
        }
    }
}

@Composable
private fun ContentList(
    state: GroupListContract.State,
    onEvent: (GroupListContract.Event) -> Unit
) {
    // Refreshing takes priority: if both flags are true, the state is REFRESHING, not
    // LOADING_MORE.
    val status = if (state.isRefreshing) {
        LoadingState.REFRESHING
    } else if (state.isLoadMore) {
        LoadingState.LOADING_MORE
    } else {
        LoadingState.NORMAL
    }
    // remember keeps one SwipeRefreshState for the life of this composable, so the initial status
    // matters only on first composition. Later changes are applied by the sync block below.
    val swipeRefreshState = remember { SwipeRefreshState(status) }
    // A finished refresh is shown as SUCCESS, which is kept until the refresh layout resets it
    if (swipeRefreshState.loadState != status) {
        // Worked trace: local REFRESHING and view model NORMAL gives SUCCESS. On the next pass,
        // local SUCCESS still differs from NORMAL, but neither branch writes, so SUCCESS holds. By
        // contrast, local LOADING_MORE followed by NORMAL is copied straight to NORMAL.
        if (swipeRefreshState.loadState == LoadingState.REFRESHING && status == LoadingState.NORMAL) {
            swipeRefreshState.loadState = LoadingState.SUCCESS
        } else if (swipeRefreshState.loadState != LoadingState.SUCCESS) {
            swipeRefreshState.loadState = status
        }
    }
    // A refresh also asks the view model to reload; load-more only changes the local loadState.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            onEvent(GroupListContract.Event.RefreshEvent)
        },
        onLoadMore = { swipeRefreshState.loadState = LoadingState.LOADING_MORE }
    ) {
        // The status layout chooses between the empty view with its image and message and the list
        // content, based only on state.layoutStatus.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                emptyImgResId = AppTheme.mipmap.def_common_skin(),
                emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据"
            ),
            content = { ContentListContentLambda(state, onEvent)() }
        )
    }
}

@Composable
internal fun ContentListIn(
    state: GroupListContract.State,
    onEvent: (GroupListContract.Event) -> Unit
) {
    LazyColumn (modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()) {
        // A non-empty keyword string switches the list to search results; an empty one shows the
        // current tab's list.
        val currentList = if (state.searchKeyWords.isEmpty()) {
            state.currentList
        } else {
            state.searchList
        }
        // The index is ignored and no key is given, so rows are identified by position when the
        // list changes.
        itemsIndexed(currentList) { _, item ->
            ApplyGroupItem(item, onEvent)
        }
    }
}

@Composable
internal fun ApplyGroupItem(bean: GroupBean, onEvent: (GroupListContract.Event) -> Unit) {
    // Each row is a fixed 55dp high, and the whole row is tappable. The tap sends ItemClickEvent
    // carrying the row's GroupBean.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(55.dp)
        .background(Color(AppTheme.colors.color_background_skin()))
        .padding(start = 14.dp, end = 20.dp)
        .clickableAntiShake {
            onEvent(GroupListContract.Event.ItemClickEvent(bean))
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // A null avatar becomes an empty URL, so the group-type placeholder image is shown
        // instead.
        KAsyncCycleImage(
            modifier = Modifier.size(44.dp),
            imgUrl = bean.avatar ?: "",
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
            contentScale = ContentScale.FillWidth
        )
        // weight(1f) gives the text column the width left after the 44dp avatar, so a long name is
        // cut to one line with an ellipsis.
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null displayName is shown as empty text, not as the word null.
            Text(
                text = bean.displayName ?: "",
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

    }
}

/**
 * The preview builds the skeleton directly with a hand-made state. It uses a no-op onEvent and a
 * null effect flow, so no view model or Koin setup is needed.
 */
@Preview(showBackground = true)
@Composable
private fun ScreenPreview() {
    // Only layoutStatus, tabs and a one-item currentList are set, so every other State field keeps
    // its default and the dialog is hidden unless that default is true.
    ScreenSkeleton(
        GroupListContract.State(
            layoutStatus = LayoutStatus.SUCESSS,
            tabs = GroupListUtils.groupTabItems,
            currentList = listOf(
                GroupBean(
                    name = "大哥"
                )
            )
        ),
        onEvent = {

        },
        effectFlow = null
    )
}
