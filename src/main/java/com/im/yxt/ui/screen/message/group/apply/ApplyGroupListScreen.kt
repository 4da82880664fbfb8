package com.im.yxt.ui.screen.message.group.apply

import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.graphics.Color as GraphicsColor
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
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListContract.Effect
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListContract.Event
import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListContract.State
import com.im.yxt.ui.screen.message.group.saveStateBackUpdate
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun ApplyGroupListScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {

    // type comes from the navigation arguments of this back-stack entry, so it is fixed for the
    // life of the screen.
    val type = RouterConst.MainSite.RoutCompose.applyGroupListScreenRoute.args(navBackStackEntry.arguments).type

    val viewModel: ApplyGroupListViewModel = koinViewModel(parameters = KoinUserParams)

    // The constant key makes initData run once when the screen enters composition, not on
    // recomposition. A different type would not trigger a reload while this entry stays.
    LaunchedEffect("ApplyGroupListScreen") {
        viewModel.initData(type)
    }

    val state: ApplyGroupListContract.State = viewModel.viewState.value

    val effectFlow: Flow<ApplyGroupListContract.Effect> = viewModel.effect

    val onEventSent: (event: ApplyGroupListContract.Event) -> Unit = { viewModel.setEvent(it) }

    ScreenSkeleton(controller,state, onEventSent, effectFlow)
}

@Composable
private fun ScreenSkeleton(
    controller: NavHostController?,
    state: State,
    onEventSent: (event: Event) -> Unit,
    effectFlow: Flow<Effect>?
) {
    // System back runs this handler, so it saves state before popping, like the title-bar tap
    // below.
    BackHandler(true) {
        saveStateBackUpdate(controller)
        controller?.popBackStack()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(
            Color(AppTheme.colors.color_background_skin()),
            content = {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    KTitleBarPage(
                        topAppBar = {
                            // Title bar: tapping it goes back
                            Box(
                                modifier = Modifier.fillMaxWidth().clickableAntiShake {
                                    // saveStateBackUpdate runs before popBackStack, while this
                                    // entry is still current. With a null controller, as in the
                                    // preview, the pop does nothing.
                                    saveStateBackUpdate(controller)
                                    controller?.popBackStack()
                                }
                            )
                        },
                        backgroundColor = Color(AppTheme.colors.color_background_skin()),
                        content = {
                            ScreenContent(state, onEventSent, effectFlow)
                        }
                    )

                }
            }
        )
    }

}

@Composable
private fun ScreenContent(
    state: ApplyGroupListContract.State,
    onEventSent: (event: ApplyGroupListContract.Event) -> Unit,
    effectFlow: Flow<Effect>?
) {
    Column(
        modifier = Modifier.fillMaxSize().background(color = Color(AppTheme.colors.color_background_secondary50_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ContentList(state, onEventSent)
    }
}

@Composable
private fun ContentList(
    state: State,
    onEventSent: (event: Event) -> Unit
){

    // If isRefreshing and isLoadMore are both set, refreshing wins.
    val loadState = if (state.isRefreshing){
        LoadingState.REFRESHING
    } else if (state.isLoadMore){
        LoadingState.LOADING_MORE
    } else {
        LoadingState.NORMAL
    }

    // remember keeps only the first loadState. Later view-state changes reach the component
    // through the sync block below, not through this constructor.
    val swipeRefreshState = remember { SwipeRefreshState(loadState) }

    // A finished refresh is shown as SUCCESS; otherwise follow the view state unless SUCCESS is still showing
    if (swipeRefreshState.loadState != loadState) {
        // The remembered state can hold SUCCESS, which the view state never produces. A refresh
        // that ends (REFRESHING to NORMAL) becomes SUCCESS. Once SUCCESS is set, later view-state
        // values are not copied here, so it stays until the SwipeRefresh callbacks or the
        // component change it.
        if (swipeRefreshState.loadState == LoadingState.REFRESHING && loadState == LoadingState.NORMAL) {
            swipeRefreshState.loadState = LoadingState.SUCCESS
        } else if (swipeRefreshState.loadState != LoadingState.SUCCESS) {
            swipeRefreshState.loadState = loadState
        }
    }

    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            swipeRefreshState.loadState = LoadingState.REFRESHING
            onEventSent(ApplyGroupListContract.Event.RefreshEvent)
        },
        onLoadMore = {
            swipeRefreshState.loadState = LoadingState.LOADING_MORE
            onEventSent(ApplyGroupListContract.Event.LoadMoreEvent)
        }
    ) {

        // This is the empty-state look, with separate day and night images and the text "no data".
        val statusStrong = rememberKLayoutStatusEmpty(emptyImgResId = AppTheme.mipmap.def_common_skin(), emptyImgResIdNight = AppTheme.mipmap.def_common_night(), emptyMsg = "暂无数据")

        // What shows here, the list or a status view, depends on layoutStatus, not on whether
        // currentList is empty.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = statusStrong,

        ) {
            ContentListIn(state, onEventSent)
        }
    }


}

@Composable
private fun ContentListIn(
    state: ApplyGroupListContract.State,
    onEventSent: (event: ApplyGroupListContract.Event) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()
    ){
        val messages = state.currentList

        // Rows have no explicit keys, so Compose tracks them by position in currentList.
        itemsIndexed(messages) { _, bean ->
            ListItem(state, bean = bean, onEventSent)
        }
    }
}

@Composable
private fun ListItem(state: State, bean: ApplyBean, onEventSent: (event: Event) -> Unit) {
    // Every row uses the incoming-application layout, whatever the bean's sender or receiver is.
    OtherApplyItem(state, bean, onEventSent)
}

/**
 * 我的申请
 */
@Composable
private fun MyApplyItem(
    state: State,
    bean: ApplyBean,
    onEventSent: (event: Event) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 15.dp)
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        KAsyncCycleImage(
            imgUrl = bean.targetAvatar ?: "",
            modifier = Modifier.size(42.dp),
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier.padding(horizontal = 10.dp).weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val nickname = bean.targetNickname ?: ""
            Text(
                text = nickname,
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1
            )

            // A null or empty remark falls back to "you asked to add the other person as a
            // friend".
            val remark = bean.remark.run {
                if (isNullOrEmpty()) {
                    "您申请添加对方为好友"
                } else {
                    this.toString()
                }
            }

            Text(
                text = remark,
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The time is chosen the same way as in the incoming row: createTime while status is
            // 0, handleTime otherwise, and "" when null.
            val time = if (bean.status == 0) bean.createTime ?: "" else bean.handleTime ?: ""

            val timeText = DateUtil.imMDHMFormat(time)
            Text(
                text = timeText,
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 12.sp,
                maxLines = 1
            )

            // 0 is sent, 1 is added, 2 is refused, 3 means the other account was deregistered. Any
            // other code shows an empty label.
            val statusText = when (bean.status) {
                0 -> "已发送"
                1 -> "已添加"
                2 -> "已拒绝"
                3 -> "对方已注销"
                else -> ""
            }
            Text(
                text = statusText,
                modifier = Modifier.align(Alignment.End),
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 14.sp,
                maxLines = 1
            )
        }
    }

}

/**
 * 别人申请加好友
 */
@Composable
private fun OtherApplyItem(
    state: ApplyGroupListContract.State,
    bean: ApplyBean,
    onEventSent: (event: ApplyGroupListContract.Event) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 15.dp)
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        KAsyncCycleImage(
            imgUrl = bean.sendAvatar ?: "",
            modifier = Modifier.size(42.dp),
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier.padding(horizontal = 10.dp).weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val nickname = bean.sendNickname ?: ""
            Text(
                text = nickname,
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                maxLines = 1
            )

            // A null or empty remark falls back to the default sentence "the other person asks to
            // add you as a friend".
            val remark = bean.remark.run {
                if (isNullOrEmpty()) {
                    "对方申请添加您为好友"
                } else {
                    this.toString()
                }
            }

            Text(
                text = remark,
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A pending application shows its creation time; a handled one shows its handling
            // time. A null time becomes "" before formatting.
            val time = if (bean.status == 0) bean.createTime ?: "" else bean.handleTime ?: ""
            val timeText = DateUtil.imMDHMFormat(time)
            Text(
                text = timeText,
                modifier = Modifier.padding(bottom = 3.dp).align(Alignment.End),
                color = GraphicsColor(0xFF7C7D7E),
                fontSize = 13.sp,
                maxLines = 1
            )

            // Only pending applications (status 0) get refuse and accept buttons. Any other status
            // shows a status label instead.
            if (bean.status == 0) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier.padding(end = 10.dp).width(62.dp).height(28.dp)
                            .background(color = GraphicsColor(0xFFD9D9D9), shape = RoundedCornerShape(4.dp))
                            .clickableAntiShake {
                                // The whole bean goes with the event, so the handler can act on
                                // this application without looking it up again.
                                onEventSent(ApplyGroupListContract.Event.RefuseEvent(bean))
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "拒绝",
                            modifier = Modifier,
                            color = GraphicsColor(0xFF7C7D7E),
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }

                    Box(
                        modifier = Modifier.width(62.dp).height(28.dp)
                            .background(color = GraphicsColor(0xFF6B77FF), shape = RoundedCornerShape(6.dp))
                            .clickableAntiShake {
                                // Accept also carries the full bean; refuse and accept differ only
                                // by event type.
                                onEventSent(ApplyGroupListContract.Event.AccentEvent(bean))
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "确定",
                            modifier = Modifier,
                            color = Color(AppTheme.colors.color_text_inverse_skin()),
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }
                }

            } else {
                // Status 0 never reaches this branch. 1 is approved, 2 is refused, 3 means the
                // other account was deregistered, and unknown codes give an empty label.
                val statusText = when (bean.status) {
                    1 -> "已通过"
                    2 -> "已拒绝"
                    3 -> "对方已注销"
                    else -> ""
                }
                Text(
                    text = statusText,
                    modifier = Modifier.align(Alignment.End),
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    maxLines = 1
                )
            }
        }
    }
}


@Composable
@Preview(
    showBackground = true, showSystemUi = true, name = "1.我申请的",
    device = "spec:width=1080px,height=1920px,dpi=440"
)
/**
 * This preview uses a null controller and effectFlow, so navigation and effects do nothing. Three
 * beans with different status codes show several row states.
 */
private fun ScreenPreview() {

    val data = mutableListOf<ApplyBean>().apply {
        add(
            ApplyBean(
                0L,
                1111L,
                2222L,
                "dddd叫姐姐斤斤计较d姐姐斤斤计姐姐斤斤计姐姐斤斤计",
                1,
                0,
                null,
                null,
                "1757579018000",
                "大脸猫",
                null,
                "dadada",
                "https://img"
            )
        )

        add(
            ApplyBean(0L, 1111L, 2222L, null, 0, 1, null, null, "1757579018000", "大脸猫", null, "dadada", "https://img")
        )

        add(
            ApplyBean(0L, 33333L, 2222L, null, 0, 2, null, null, "1757579018000", "大脸猫", null, null, "https://img")
        )
    }

    ScreenSkeleton(
        controller = null,
        state = State(
            layoutStatus = LayoutStatus.SUCESSS,
            myUserId = 1111,
            titleStr = "新朋友申请",
            currentList = data
        ),
        onEventSent = {},
        effectFlow = null
    )

}
