/*
 * Shows the group mute screen. MuteScreen gets MuteViewModel from Koin, reads the group id from
 * the route arguments, and starts loading once. It then passes the view state, an event callback
 * and the effect flow to ScreenSkeleton. ScreenSkeleton layers the background, the title bar page
 * and an optional loading overlay. ScreenContent lays out the current members and two action tiles
 * in a grid, and each tap is sent back to the view model as a MemberClick event.
 */
package com.im.yxt.ui.screen.message.group.manage.mute

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel

/**
 * 群禁言
 */
@Composable
fun MuteScreen(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // it instead of creating a new one.
    val model: MuteViewModel = koinViewModel(parameters = KoinUserParams)
    // args turns the back stack entry's argument bundle into a route bean; its peerId is used as
    // the group id.
    val routeBean =
        RouterConst.MainSite.RoutCompose.muteRoute.args(navBackStackEntry.arguments)
    val groupId = routeBean.peerId

    // The constant key makes this effect run only once, when the screen enters composition.
    // Because groupId is not a key, a different groupId would not start it again.
    LaunchedEffect("MuteScreen") {
        model.initData(groupId)
    }
    // The state is read on each recomposition and passed down whole, so every child sees the same
    // snapshot.
    val state = model.viewState.value
    // All UI actions reach the view model only through this lambda, which forwards each event to
    // setEvent.
    val event: (MuteContract.Event) -> Unit = { model.setEvent(it) }
    val effect: Flow<MuteContract.Effect> = model.effect
    ScreenSkeleton(state = state, event = event, effect = effect)
}

@Composable
private fun ScreenSkeleton(
    state: MuteContract.State,
    event: (MuteContract.Event) -> Unit,
    effect: Flow<MuteContract.Effect>?
) {
    // Children of the Box are drawn in order, so the loading overlay added below is drawn on top
    // of the page.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin())
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The topAppBar slot is empty, so the page shows no bar content above
                // ScreenContent.
                KTitleBarPage(
                    topAppBar = {

                    },
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                ) {
                    ScreenContent(state, event, effect)
                }
            }
        }
        // The overlay appears only while isShowLoading is true and is centred over the whole
        // screen.
        if (state.isShowLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                StatusLayoutLoading()
            }
        }
    }
}

@Composable
private fun ScreenContent(
    state: MuteContract.State,
    event: (MuteContract.Event) -> Unit,
    effect: Flow<MuteContract.Effect>?,
) {
    // The outer column uses the secondary background and the inner card uses the normal one, so
    // the hint text below sits on a different colour than the grid.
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

            Text(
                text = "设置群内禁言",
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 15.dp, top = 10.dp),
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
            // The list is rebuilt on every recomposition: a copy of currentList with the two
            // action tiles appended. The tiles therefore always come after the members. For
            // example, 3 members give 5 items, which fill exactly one 5-column row.
            val list = ArrayList<GroupMemberBean>()
            list.addAll(
                state.currentList
            )
            // userId -1 / -2 mark the "add" and "remove" tiles
            list.add(GroupMemberBean(showNickName = "添加", userId = -1))
            list.add(GroupMemberBean(showNickName = "移除", userId = -2))
            // The grid height is clamped between 100dp and 300dp. Each row is about 86dp (46dp
            // image, 30dp name box and 10dp padding) plus 8dp spacing, so about three rows fit
            // before the grid scrolls inside itself.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp, max = 300.dp)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both member taps and tile taps send MemberClick with the tapped bean. Whoever
                // handles the event must tell the -1 and -2 tiles apart from real members by
                // userId.
                items(list) { item ->
                    GridItem(bean = item, onCLick = {
                        event(MuteContract.Event.MemberClick(it))
                    })
                }

            }

        }
        Text(
            text = "以上成员不允许发言",
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 15.dp, top = 10.dp),
            color = Color(AppTheme.colors.color_text_subtle_skin()),
            fontSize = 14.sp,
            fontFamily = FontFamily.Default
        )
    }
}


@Composable
private fun GridItem(bean: GroupMemberBean, onCLick: (GroupMemberBean) -> Unit) {
    // All three branches share one size, so the action icons line up with the member avatars.
    val imageSize = 46.dp
    // clickableAntiShake wraps the whole column, so the image and the name form a single tap
    // target.
    Column(
        modifier = Modifier
            .width(70.dp)
            .padding(vertical = 5.dp)
            .clickableAntiShake {
                onCLick(bean)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // userId is matched against Long literals. Any value other than -1 or -2 is treated as a
        // real member and shown with an avatar.
        when (bean.userId) {
            -1L -> {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_group_member_add_skin()),
                    contentDescription = "add",
                    modifier = Modifier.size(imageSize)
                )
            }

            -2L -> {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_group_member_reduce_skin()),
                    contentDescription = "reduce",
                    modifier = Modifier.size(imageSize)
                )
            }

            else -> {
                // A null avatar is passed as an empty string, and the group-type placeholder image
                // is shown in its place.
                KAsyncCycleImage(
                    imgUrl = bean.avatar ?: "",
                    placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    modifier = Modifier.size(imageSize),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            contentAlignment = Alignment.Center
        ) {
            // displayName is limited to one line with an ellipsis, so a long name like the one in
            // the preview is cut off rather than wrapped.
            Text(
                text = bean.displayName,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

    }
}

@Composable
@Preview
private fun ScreenPreview() {
    // The preview passes one member with a long name and a null effect. It renders that member
    // followed by the add and remove tiles.
    ScreenSkeleton(
        state = MuteContract.State(
            currentList = listOf(
                GroupMemberBean(userId = 1, showNickName = "张三京津冀张三京津冀")
            )
        ), event = {

        }, effect = null
    )
}
