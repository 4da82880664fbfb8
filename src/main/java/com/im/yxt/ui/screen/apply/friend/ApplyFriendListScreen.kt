/*
 * Shows the current user's friend applications as a refreshable list in Jetpack Compose, backed by
 * a view model obtained from Koin. The entry composable reads a type argument from the navigation
 * entry, asks the view model once to load data for it, and passes the view model's current state
 * down through a title-bar skeleton, a swipe-refresh wrapper, a status layout and a lazy list.
 * Each row picks one of two layouts by whether the current user sent the application. User actions
 * travel back up as contract events through a single lambda that forwards to the view model's
 * setEvent.
 */
package com.im.yxt.ui.screen.apply.friend

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.im.yxt.common.network.entity.ApplyBean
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
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ApplyFriendListScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {
    // The type comes from the route's own args parser applied to the back-stack entry's arguments
    // bundle, so it must match what the navigator put into the route.
    val type = RouterConst.MainSite.RoutCompose.applyFriendListScreenRoute.args(navBackStackEntry.arguments).type

    // The view model is resolved from Koin with KoinUserParams as its parameters.
    val model = koinViewModel<ApplyFriendListViewModel>(parameters = KoinUserParams)

    // A constant key makes this effect run once when the screen enters composition, not on every
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect("ApplyFriendListScreen") {
        model.initData(type)
    }

    // The state is read fresh on each composition, and every child composable gets this same
    // snapshot.
    val state = model.viewState.value

    // Events from any row or gesture are funnelled through this lambda into the view model.
    ScreenSkeleton(state, {model.setEvent(it)}, model.effect)
}

@Composable
private fun ScreenSkeleton(
    state: ApplyFriendListContract.State,
    event: (ApplyFriendListContract.Event) -> Unit,
    effectFlow: Flow<ApplyFriendListContract.Effect>?
) {
    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin()),
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    //绘制topbar
                    KTitleBarPage(
                        topAppBar = {
                            Text(text = state.title)
                        },
                        backgroundColor = Color(
                            AppTheme.colors.color_background_skin()
                        )
                    ) {
                        // Content is placed inside the title bar page, below the bar that shows
                        // state.title.
                        ScreenContent(state, event, effectFlow)
                    }
                }
            },
        )
    }
}

@Composable
private fun ScreenContent(
    state: ApplyFriendListContract.State,
    event: (ApplyFriendListContract.Event) -> Unit,
    effectFlow: Flow<ApplyFriendListContract.Effect>?
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ContentList(state, event)
    }
}

@Composable
private fun ContentList(
    state: ApplyFriendListContract.State,
    event: (ApplyFriendListContract.Event) -> Unit
) {
    // Refreshing wins over loading more: if both flags are true the list is treated as REFRESHING.
    val currentListState = if (state.isRefreshing) {
        LoadingState.REFRESHING
    } else if (state.isLoadMore) {
        LoadingState.LOADING_MORE
    } else {
        LoadingState.NORMAL
    }

    // remember keeps one SwipeRefreshState across recompositions, so currentListState is used only
    // as its initial value and later changes are synced by hand below.
    val swipeRefreshState: SwipeRefreshState = remember { SwipeRefreshState(currentListState) }
    // When the view model finishes a refresh (REFRESHING to NORMAL), the state becomes SUCCESS
    // rather than NORMAL, so the refresh widget can show a finished result. Once it is SUCCESS,
    // later view-model states do not overwrite it; it changes again only through onRefresh,
    // onLoadMore or the widget itself. Other mismatches are copied straight across, e.g.
    // LOADING_MORE to NORMAL gives NORMAL, with no success step for load-more.
    if (swipeRefreshState.loadState != currentListState) {
        if (swipeRefreshState.loadState == LoadingState.REFRESHING && currentListState == LoadingState.NORMAL) {
            swipeRefreshState.loadState = LoadingState.SUCCESS
        } else if (swipeRefreshState.loadState != LoadingState.SUCCESS) {
            swipeRefreshState.loadState = currentListState
        }
    }


    // Both callbacks set the loading state before sending the event, so the indicator shows at
    // once without waiting for the view model to raise its flags.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            event(ApplyFriendListContract.Event.RefreshEvent)
        },
        onLoadMore = {
            swipeRefreshState.loadState = LoadingState.LOADING_MORE
            event(ApplyFriendListContract.Event.LoadMoreEvent)
        },
    ) {
        // state.layoutStatus decides whether the list or a status view is shown. The empty view
        // uses a day and a night image and the message "暂无数据" ("no data yet").
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                AppTheme.mipmap.def_common_skin(),
                AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据"
            ),
        ) {
            ContentListIn(state, event)
        }
    }
}

@Composable
private fun ContentListIn(
    state: ApplyFriendListContract.State,
    event: (ApplyFriendListContract.Event) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The index is ignored; each ApplyBean is rendered by ListItem.
        itemsIndexed(state.currentList) { _, item ->
            ListItem(state, item, event)
        }
    }
}

@Composable
private fun ListItem(
    state: ApplyFriendListContract.State,
    bean: ApplyBean,
    event: (ApplyFriendListContract.Event) -> Unit
) {
    // An application whose sender is the current user is shown from the sender's side (target's
    // name and avatar); anything else is shown as an incoming request.
    if (bean.sendId == state.myUserId) {
        MyApplyItem(state, bean, event)
    } else {
        OtherApplyItem(state, bean, event)
    }
}

@Composable
private fun MyApplyItem(
    state: ApplyFriendListContract.State,
    bean: ApplyBean,
    event: (ApplyFriendListContract.Event) -> Unit
) {
    // Fixed 70dp rows keep every entry the same height whatever their text length.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(
                start = 14.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 0.dp
            )
            .clickableAntiShake {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null avatar URL becomes an empty string, and the placeholder comes from
        // GetAvatarByChatTypeRes called with the group chat type.
        KAsyncCycleImage(
            imgUrl = bean.targetAvatar ?: "",
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
            modifier = Modifier.size(42.dp),
            contentScale = ContentScale.FillWidth
        )

        // weight(1f) lets the name column take all the width left over, pushing the time and
        // status column to the row's end.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 10.dp
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier,
                text = bean.targetNickname ?: "",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1
            )
            // An empty or null remark falls back to "您申请添加对方为好友" ("you asked to add them as a
            // friend").
            Text(
                modifier = Modifier,
                text = if(!bean.remark.isNullOrEmpty()) bean.remark else "您申请添加对方为好友",
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A pending application (status 0) shows when it was created; any other status shows
            // when it was handled. A null time becomes an empty string before formatting.
            val time = if (bean.status == 0) {
                bean.createTime ?: ""
            } else {
                bean.handleTime ?: ""
            }
            Text(
                modifier = Modifier,
                text = DateUtil.imMDHMFormat(time),
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 12.sp,
                maxLines = 1
            )

            // Status codes: 0 sent, 1 added, 2 refused, 3 the other account was deregistered; any
            // other value shows no text.
            val statusStr = when (bean.status) {
                0 -> "已发送"
                1 -> "已添加"
                2 -> "已拒绝"
                3 -> "对方已注销"
                else -> ""
            }
            Text(
                modifier = Modifier.align(Alignment.End),
                text = statusStr,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 14.sp,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun OtherApplyItem(
    state: ApplyFriendListContract.State,
    bean: ApplyBean,
    event: (ApplyFriendListContract.Event) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(
                start = 14.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 0.dp
            )
            .clickableAntiShake {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Incoming requests show the sender's avatar and nickname instead of the target's.
        KAsyncCycleImage(
            imgUrl = bean.sendAvatar ?: "",
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
            modifier = Modifier.size(42.dp),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier
                .padding(
                    horizontal = 10.dp
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier,
                text = bean.sendNickname ?: "",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1
            )
            // The fallback remark here reads "对方申请添加您为好友" ("they asked to add you as a friend").
            Text(
                modifier = Modifier,
                text = if(!bean.remark.isNullOrEmpty()) bean.remark else "对方申请添加您为好友",
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same time rule applies as for outgoing rows: status 0 uses createTime, other
            // statuses use handleTime.
            val time = if (bean.status == 0) {
                bean.createTime ?: ""
            } else {
                bean.handleTime ?: ""
            }
            Text(
                modifier = Modifier.align(Alignment.End),
                text = DateUtil.imMDHMFormat(time),
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                maxLines = 1
            )

            // Only pending incoming requests get the refuse and accept buttons; every other status
            // shows a text label instead.
            if (bean.status == 0) {
                Row(
                    modifier = Modifier
                        .padding(
                            top = 4.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .padding(
                                end = 10.dp
                            )
                            .width(65.dp)
                            .height(28.dp)
                            .background(
                                Color(AppTheme.colors.color_background_secondary100()),
                                RoundedCornerShape(41.dp)
                            )
                            .clickableAntiShake {
                                // The whole bean is sent with the event, so the view model
                                // receives the full application record rather than just an id.
                                event(ApplyFriendListContract.Event.RefuseEvent(bean))
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier,
                            text = "拒绝",
                            color = Color(AppTheme.colors.color_text_subtle_skin()),
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier
                            .width(65.dp)
                            .height(28.dp)
                            .background(
                                Color(AppTheme.colors.color_text_primary_skin()),
                                RoundedCornerShape(41.dp)
                            )
                            .clickableAntiShake {
                                // AccentEvent is the accept action; its button label comes from
                                // state.acceptStr, not a fixed string.
                                event(ApplyFriendListContract.Event.AccentEvent(bean))
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier,
                            text = state.acceptStr,
                            color = Color(AppTheme.colors.color_text_inverse_skin()),
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }
                }
            } else {
                // On this side, status 1 reads "已通过" ("approved") rather than the outgoing row's
                // "已添加"; 2 is refused, 3 deregistered, and any other value is blank.
                Text(
                    modifier = Modifier.align(Alignment.End),
                    text = when (bean.status) {
                        1 -> "已通过"
                        2 -> "已拒绝"
                        3 -> "对方已注销"
                        else -> ""
                    },
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The preview state covers both row kinds. The first two beans have sendId 1111, equal to
 * myUserId, so they render as MyApplyItem; the second has a null targetNickname and shows a blank
 * name. The third, from sender 33333, renders as a pending incoming request with both buttons.
 */
@Preview()
@Composable
private fun ScreenPreview() {
    val state = ApplyFriendListContract.State(
        layoutStatus = LayoutStatus.SUCESSS,
        myUserId = 1111,
        title = "新朋友申请",
        acceptStr = "通过验证",
        currentList = mutableListOf(
            ApplyBean(
                sendId = 1111L,
                targetId = 2222L,
                targetNickname = "dddd叫姐姐斤斤计较d姐姐斤斤计姐姐斤斤计姐姐斤斤计",
                status = 0,
                createTime = "1757579018000",
                remark = "dadada",
                sendAvatar = "https://img"
            ),
            ApplyBean(
                sendId = 1111L,
                targetId = 2222L,
                targetNickname = null,
                status = 0,
                createTime = "1757579018000",
                remark = "dadada",
                sendAvatar = "https://img"
            ),
            ApplyBean(
                sendId = 33333L,
                targetId = 2222L,
                targetNickname = null,
                status = 0,
                createTime = "1757579018000",
                sendNickname = "大脸猫",
                sendAvatar = "https://img"
            ),
        )
    )

    // A no-op event lambda and a null effect flow let the skeleton render without a view model.
    ScreenSkeleton(state, {}, null)
}
