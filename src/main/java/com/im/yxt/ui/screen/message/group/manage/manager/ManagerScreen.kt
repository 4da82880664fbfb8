/*
 * Shows the group-administrator page: a header with the group avatar and a fixed list of
 * administrator permissions, then a grid of the current administrators followed by add and remove
 * cells. ManagerScreen reads the route arguments, gets a ManagerViewModel from Koin, asks it to
 * load data for the peer id, and passes its state, an event sender and its effect flow down
 * through ScreenSkeleton to ScreenContent. Every tap on a grid cell goes back to the view model as
 * a MemberClick event, so this file only renders the data and forwards taps. A loading overlay
 * covers the page while the state's isShowLoading flag is set.
 */
package com.im.yxt.ui.screen.message.group.manage.manager

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun ManagerScreen(controller: NavHostController?,navBackStackEntry: NavBackStackEntry) {
    // Route arguments are parsed from the back-stack entry's bundle; only peerId is used from
    // them.
    var args = RouterConst.MainSite.RoutCompose.managerRoute.args(navBackStackEntry.arguments)

    // KoinUserParams is handed to Koin as the view-model's construction parameters.
    val model: ManagerViewModel = koinViewModel(parameters = KoinUserParams)
    val peerId = args.peerId
    // The key is a constant string, so initData runs once when this screen enters composition and
    // is not repeated on recomposition; a different peerId arriving without leaving composition
    // would not reload.
    LaunchedEffect("ManagerScreen"){
        model.initData(peerId)
    }
    // The unchecked cast throws ClassCastException if the view model ever holds a state of another
    // type.
    val state = model.viewState.value as ManagerContract.State
    // Events go straight to model.setEvent; the effect flow is forwarded as is.
    ScreenSkeleton(state, { model.setEvent(it) }, model.effect)
}

@Composable
private fun ScreenSkeleton(
    state: ManagerContract.State,
    event: (ManagerContract.Event) -> Unit,
    effectFlow: Flow<ManagerContract.Effect>?,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The title bar is given an empty top bar, so only the page content is drawn
                // inside it.
                KTitleBarPage(
                    topAppBar = { },
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                ) { ScreenContent(state, event, effectFlow) }
            }
        }
    }
}

@Composable
private fun ScreenContent(
    state: ManagerContract.State,
    event: (ManagerContract.Event) -> Unit,
    effectFlow: Flow<ManagerContract.Effect>?,
) {
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(AppTheme.colors.color_background_secondary50_skin())),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EDivider()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(AppTheme.colors.color_background_skin())),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val size = 58.dp
                // A null group avatar is passed as an empty string, and the group-chat placeholder
                // resource is supplied for the image.
                KAsyncCycleImage(
                    imgUrl = state.groupInfo.avatar ?: "",
                    placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .size(size),
                    contentScale = ContentScale.FillWidth,
                )
                // Heading text reads "Group administrators".
                Text(
                    text = "群管理员",
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    fontFamily = FontFamily.Default,
                )
                // Introduces the permission list ("administrators can have the following
                // permissions") and is aligned to the start, unlike the centred heading above.
                Text(
                    text = "群管理员可以拥有以下权限:",
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 15.dp, top = 10.dp),
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    fontFamily = FontFamily.Default,
                )
                // The four permission lines are fixed text: rename group, post announcement,
                // remove members and mute; they do not depend on state.
                Text(
                    text = "1.修改群名称",
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 15.dp, top = 7.dp),
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Default,
                )
                Text(
                    text = "2.发布群公告",
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 15.dp, top = 7.dp),
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Default,
                )
                Text(
                    text = "3.移除群成员",
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 15.dp, top = 7.dp),
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Default,
                )
                Text(
                    text = "4.禁言操作",
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 15.dp, top = 7.dp),
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Default,
                )
                Spacer(modifier = Modifier.height(20.dp))
                EDivider()
                // Trailing placeholder entries: userId -1 is the "add" cell, -2 the "remove" cell
                val list = mutableListOf<GroupMemberBean>().apply {
                    // Removes the current user from the administrator list; if managers is null,
                    // only the two action cells remain. Example: managers with ids 10 and 7 and
                    // myUserId 7 give cells 10, add, remove.
                    addAll(state.groupInfo.managers?.filter { it.userId != state.myUserId }?: listOf())
                    add(GroupMemberBean(userId = -1, showNickName = "添加"))
                    add(GroupMemberBean(userId = -2, showNickName = "移除"))
                }
                // Five fixed columns with height held between 100dp and 300dp; past that height
                // the grid scrolls inside itself. Example: 8 administrators plus 2 action cells
                // make 10 cells in 2 rows.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp, max = 300.dp)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The action cells send the same MemberClick event as the member cells. Only
                    // the bean's userId tells them apart.
                    items(list) {
                        // The tapped bean is sent unchanged, sentinel ids included, so the view
                        // model must check userId to tell add, remove and member taps apart.
                        GridItem(it) { item -> event(ManagerContract.Event.MemberClick(item)) }
                    }
                }

            }
        }
        // Drawn after the Column inside the same Box, so the centred loading indicator sits on top
        // of the page content.
        if (state.isShowLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                StatusLayoutLoading()
            }
        }
    }
}

@Composable
private fun GridItem(
    bean: GroupMemberBean,
    onCLick: (GroupMemberBean) -> Unit
) {
    // Shared size for the add icon, the remove icon and member avatars, so all cells line up.
    val size = 46.dp
    Column(
        modifier = Modifier
            .width(70.dp)
            .padding(vertical = 5.dp)
            .clickableAntiShake {
                onCLick(bean)
            }
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The -1L and -2L comparisons must match the sentinel ids added to the list in
        // ScreenContent; any other id is drawn as a member avatar.
        if (bean.userId == -1L){
            Image(
                painter = AppTheme.mipmap.icon_group_member_add_skin().Painter(),
                contentDescription = "add",
                modifier = Modifier.size(size)
            )
        }else if (bean.userId == -2L){
            Image(
                painter = AppTheme.mipmap.icon_group_member_reduce_skin().Painter(),
                contentDescription = "reduce",
                modifier = Modifier.size(size)
            )
        }else{
            // Member avatars fall back to the group-chat placeholder, the same one used in the
            // header, and a null avatar becomes an empty string.
            KAsyncCycleImage(
                imgUrl = bean.avatar ?: "",
                placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                modifier = Modifier.size(size),
                contentScale = ContentScale.FillWidth,
            )
        }
        // The label box has a fixed 30dp height, so cells with short or long names keep the same
        // height.
        Box(
            modifier = Modifier.fillMaxWidth().height(30.dp),
            contentAlignment = Alignment.Center
        ) {
            // Names are kept to one centred line and cut with an ellipsis when wider than the 70dp
            // cell.
            Text(
                text = bean.displayName,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Two previews render the same skeleton in light and night mode with a zh-rCN locale.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, locale = "zh-rCN")
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, locale = "zh-rCN")
@Composable
private fun ScreenPreview() {
    // Default State, a no-op event handler and a null effect flow let the layout render without a
    // view model or Koin.
    ScreenSkeleton(
        ManagerContract.State(),
        event = { },
        effectFlow = null
    )
}
