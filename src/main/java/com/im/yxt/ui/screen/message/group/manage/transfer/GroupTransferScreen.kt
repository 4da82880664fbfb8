/*
 * Builds the screen for handing group ownership to another member. The route's peerId starts the
 * view model loading once, and its state drives the search box, the list, a loading overlay and a
 * confirmation dialog. Every user action goes back to the view model as a
 * GroupTransferContract.Event, and the view model decides the next state. Managers are listed
 * before ordinary members. While a search keyword is set, both lists are replaced by their
 * filtered versions.
 */
package com.im.yxt.ui.screen.message.group.manage.transfer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import com.im.yxt.widget.dialog.NormalDialog

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel

/**
 * Description: 新群主
 */
@Composable
fun GroupTransferScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // The peerId comes from the navigation arguments of this back-stack entry, parsed by the route
    // definition, and is handed to initData.
    val peerId = RouterConst.MainSite.RoutCompose.groupTransferRoute.args(navBackStackEntry.arguments).peerId
    val viewModel: GroupTransferViewModel = koinViewModel(parameters = KoinUserParams)
    // The constant key means initData runs once when this screen enters composition, not again on
    // each recomposition; leaving and re-entering composition starts it again.
    LaunchedEffect(key1 = "GroupTransferScreen") {
        viewModel.initData(peerId)
    }
    // viewState is read here rather than inside the children, so a new state recomposes the whole
    // tree from this point; the effect flow is passed down and may be null, as in the preview.
    ScreenSkeleton(viewModel.viewState.value, viewModel::setEvent, viewModel.effect)
}

@Composable
private fun ScreenSkeleton(
    state: GroupTransferContract.State,
    onEvent: (GroupTransferContract.Event) -> Unit,
    effects: Flow<GroupTransferContract.Effect>?,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The skin background wraps a title bar page whose content area holds the real screen.
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin()),
            content = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    KTitleBarPage(
                        backgroundColor = Color(AppTheme.colors.color_background_skin()),
                        topAppBar = lambda2,
                        content = {
                            ScreenContent(state, onEvent, effects)
                        },
                    )
                }
            })

    }
}
@Composable
private fun ScreenContent(
    state: GroupTransferContract.State,
    onEvent: (GroupTransferContract.Event) -> Unit,
    effects: Flow<GroupTransferContract.Effect>?,
) {
    // This local text state is overwritten with the view model's keyword on every recomposition,
    // so typed text only sticks once it comes back through InputSearchKeyWordsEvent and a new
    // state.
    val searchKeyWords = remember { mutableStateOf("") }
    searchKeyWords.value = state.searchKeyWords
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(AppTheme.colors.color_background_skin()))
    ) {
        //页面内容UI
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopSearchTextField(searchKeyWords, "搜索") { onEvent(GroupTransferContract.Event.InputSearchKeyWordsEvent(it))}
            ContentList(state = state, onEvent = onEvent)
        }
        // The overlay is declared after the column inside the same Box, so it draws on top of the
        // list while loading.
        if (state.isShowLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                StatusLayoutLoading()
            }
        }
        when {
            // The dialog stays up only while this flag is true; confirm and both ways of closing
            // only send events, so the view model must clear the flag to hide it.
            state.isShowGroupTransfeLoading -> {
                NormalDialog(
                    title = "选择新群主",
                    content = (if (state.clickGroupTransfer.remarkNickName?.isNotEmpty() == true) {
                        state.clickGroupTransfer.remarkNickName
                    } else {
                        state.clickGroupTransfer.showNickName
                    }) + "成为新群主，确定后你将立即失去群主身份",
                    autoCloseOnConfirm = true,
                    onConfirm = {
                        onEvent(GroupTransferContract.Event.OnConfirmGroupTransfeEvent(state.clickGroupTransfer))
                    },
                    onCancel = {
                        onEvent(GroupTransferContract.Event.OnDismissGroupTransfeEvent)
                    },
                    onDismiss = {
                        onEvent(GroupTransferContract.Event.OnDismissGroupTransfeEvent)
                    }
                )
            }
        }
    }
}

@Composable
private fun ContentList(
    state: GroupTransferContract.State,
    onEvent: (GroupTransferContract.Event) -> Unit
) {
    // Day and night images for the empty state are both read from the theme, and KStatusLayout
    // shows them when layoutStatus asks for the empty view.
    val def = AppTheme.mipmap.def_common_skin()
    val night = AppTheme.mipmap.def_common_night()
    val statusEmpty = rememberKLayoutStatusEmpty(def, night, emptyMsg = "暂无查询结果")

    // Any non-empty keyword switches both sections to the filtered lists together. An empty
    // keyword shows the full lists, so the filtered lists are ignored until the user types.
    val isSearch = state.searchKeyWords.isNotEmpty()
    val groupManagers: List<GroupMemberBean>
    val groupMembers: List<GroupMemberBean>
    if (isSearch) {
        groupManagers = state.groupManagersFilterList
        groupMembers = state.groupMembersFilterList
    } else {
        groupManagers = state.groupManagers
        groupMembers = state.groupMembers
    }
    KStatusLayout(
        status = state.layoutStatus,
        statusEmpty = statusEmpty,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 8.dp)
            ) {
                // Both sections share one scrolling column in order, managers then members, with
                // no keys, so rows are matched by position when a list changes.
                LazyColumn {
                    items(groupManagers) { item ->
                        ListItem(item, state, onEvent)
                    }
                    items(groupMembers) { item ->
                        ListItem(item, state, onEvent)
                    }
                }
            }
        },
    )
}

@Composable
private fun ListItem(bean: GroupMemberBean, state: GroupTransferContract.State, onEvent: (GroupTransferContract.Event) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .padding(horizontal = 15.dp)
            .clickableAntiShake {
                // A tap only reports the member, and the view model's reply decides what follows.
                onEvent(GroupTransferContract.Event.ItemClickEvent(bean))
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null avatar becomes an empty string, and the placeholder is the one used for private
        // chats.
        KAsyncCycleImage(
            bean.avatar ?: "",
            GetAvatarByChatTypeRes(ChatsContract.ChatType.PRIVATE.type),
            modifier = Modifier.size(42.dp),
            contentScale = ContentScale.FillWidth,
        )
        // displayName is limited to one line and cut with an ellipsis, so a long name cannot push
        // the row past its fixed 62 dp height.
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = bean.displayName,
            color = Color(AppTheme.colors.common_grey_800()),
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
        )
    }
}

/**
 * Draws a grey full-width section header with single-line, ellipsized text.
 */
@Composable
internal fun PositionTitle(positionTitle: String) {
    Box(
        modifier = Modifier
            .background(Color(AppTheme.colors.color_f6f6f6()))
            .padding(top = 7.dp, bottom = 7.dp)
            .fillMaxSize()
    ) {
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = positionTitle,
            color = Color(AppTheme.colors.color_afb0b2()),
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
        )
    }
}

@Preview(name = "MainScreen.Preview", showBackground = true, showSystemUi = true)
@Composable
private fun GroupTransferPreview() {
    // The sample members are built positionally, so any change to GroupMemberBean's constructor
    // order must be mirrored here.
    val bean = GroupMemberBean(
        10086L,
        1001L,
        "Bob",
        "Bob同学",
        "https://example.com/avatar/bob.png",
        1,
        "2025-08-02 09:30:00",
        false,
        false,
        true,
        "YXT 技术交流群",
        "我的技术群",
        1,
        0,
        0L
    )
    bean.label = "我"
    // This sample matches the first except for the thirteenth argument, 2 instead of 1.
    val bean1 = GroupMemberBean(
        10086L,
        1001L,
        "Bob",
        "Bob同学",
        "https://example.com/avatar/bob.png",
        1,
        "2025-08-02 09:30:00",
        false,
        false,
        true,
        "YXT 技术交流群",
        "我的技术群",
        2,
        0,
        0L
    )
    bean1.label = "我"
    // Each list holds the same object twice, which shows two identical rows per section.
    val groupMembers = listOf(bean1, bean1)
    val groupManagers = listOf(bean, bean)
    // The preview calls ScreenSkeleton directly with a no-op event handler and null effects, so it
    // needs no view model or navigation.
    ScreenSkeleton(GroupTransferContract.State(0L, groupManagers = groupManagers, groupMembers = groupMembers), {}, null)
}
