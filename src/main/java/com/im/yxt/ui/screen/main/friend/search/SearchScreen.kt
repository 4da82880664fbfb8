/*
 * Builds the find-friend search page in Jetpack Compose: SearchScreen reads the route's type
 * argument, gets a SearchViewModel from Koin, calls initData with that type, and renders from the
 * view model's current state. Everything below ScreenSkeleton is driven only by a
 * SearchContract.State value and an event callback, so the same tree can run against the view
 * model or against a fixed state in the previews. User actions travel upward as
 * SearchContract.Event values: typing, tapping a result row, tapping the add button, and
 * confirming or dismissing the add-friend sheet. Data travels downward as state fields: the
 * keyword, the result list, the layout status and the dialog flag.
 */
package com.im.yxt.ui.screen.main.friend.search

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.ui.statuslayout.KLayoutStatusEmpty
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.ui.screen.message.personal.info.ApplyCreateAddFriend
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.Flow
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * @Notes: 查找好友页面
 *
 * 参数：
 * - type: 从路由参数中读取的类型
 */
@Composable
fun SearchScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {

    // The route definition parses the raw navigation bundle into typed arguments, and type is the
    // only one passed on to the view model.
    val args = RouterConst.MainSite.RoutCompose.searchRoute.args(navBackStackEntry.arguments)
    val type = args.type
    // The view model is resolved through Koin with KoinUserParams as its parameters, and its
    // lifetime is tied to the current navigation destination.
    val viewModel = koinViewModel<SearchViewModel>(parameters = KoinUserParams)

    // 初始化数据
    LaunchedEffect(key1 = "SearchScreen") {
        // The key is a constant string, so initData runs once when the screen enters composition
        // and does not run again on recomposition. It runs again only if the screen leaves
        // composition and comes back.
        viewModel.initData(type)
    }

    // Reading viewState.value here subscribes SearchScreen to the state, so every new state from
    // the view model recomposes the whole page.
    val state = viewModel.viewState.value
    val effectFlow = viewModel.effect
    // Passing the method reference keeps the child composables free of the view model, which lets
    // the preview supply plain state and a no-op handler.
    ScreenSkeleton(state, viewModel::setEvent, effectFlow)


}

/**
 * @Notes: 页面骨架，负责设置一些常见的内容，从而方便预览。
 */
@Composable
private fun ScreenSkeleton(
    state: SearchContract.State,
    eventHandler: (SearchContract.Event) -> Unit,
    effectFlow: Flow<SearchContract.Effect>?
) {
    // The dialog is declared after the page inside this Box, so it is drawn on top of the page
    // content.
    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            // Status-bar and navigation-bar padding keep the title bar and content out from under
            // the system bars.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                KTitleBarPage(
                    topAppBar = {
                    }, backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, eventHandler, effectFlow)
                }
            }
        }

        // The sheet exists only while the flag is true. Both the sheet's own cancel button and an
        // outside dismiss send OnDismissFriendAddDialog, so the view model has to clear the flag
        // to close it. Confirm sends AddFriend with the value that ApplyCreateAddFriend returns.
        if (state.isShowFriendAddDialog) {
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    ApplyCreateAddFriend(onCancel = {
                        eventHandler(SearchContract.Event.OnDismissFriendAddDialog)
                    }, onConfirm = {
                        eventHandler(SearchContract.Event.AddFriend(it))
                    })
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onCancel = {
                },
                onConfirm = {
                },
                onDismiss = {
                    eventHandler(SearchContract.Event.OnDismissFriendAddDialog)

                }
            )
        }
    }

}

/**
 * @Notes: 页面具体内容
 */
@Composable
internal fun ScreenContent(
    state: SearchContract.State,
    eventHandler: (SearchContract.Event) -> Unit,
    effectFlow: Flow<SearchContract.Effect>?
) {
    // This local holder mirrors the keyword for the text field. It is overwritten from state on
    // every recomposition, so the view model's value always wins over what the field last held.
    val searchKeyWords = remember { mutableStateOf<String>("") }
    searchKeyWords.value = state.searchKeyWords
    // The margin is held in dp units as a plain Int and is converted with .dp wherever it is used.
    val margin = 15
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The header row is 36dp tall and has padding on its end side only, so the back arrow sits
        // flush at the start edge.
        Row(
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(start = 0.dp, end = margin.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                painter = painterResourceSafe(AppTheme.mipmap.icon_arrowleft_nor_skin()),
                contentDescription = "",
                modifier = Modifier
                    .requiredWidth(32.dp)
                    .fillMaxHeight()
                    .padding(start = 8.dp)
                    .clickableAntiShake {
                    },
                contentScale = ContentScale.Inside,

                )

            // weight(1f) gives the text field all the width left over after the 32dp arrow and the
            // cancel label.
            Box(modifier = Modifier.weight(1f)) {
                TopSearchTextField(
                    searchKeyWords, "查找账号", {
                    }, {
                        // Each edit goes to the view model as InputSearchKeyWordsEvent, and the
                        // field shows the new text only once state.searchKeyWords comes back with
                        // it.
                        eventHandler(SearchContract.Event.InputSearchKeyWordsEvent(it))
                    }
                )

            }


            Text(
                text = "取消",
                modifier = Modifier.clickableAntiShake {
                },
                color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp,
                maxLines = 1,
            )

        }

        // align(Alignment.Start) overrides the column's centre alignment for this heading. The top
        // padding comes before the start padding in the modifier chain.
        Text(
            text = "查找人", modifier = Modifier
                .padding(top = margin.dp)
                .align(Alignment.Start)
                .padding(start = margin.dp),
            color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp,
            maxLines = 1,
        )

        // The divider is inset by the same 15dp margin on both sides so it lines up with the
        // heading.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .padding(horizontal = margin.dp)
        ) {
            KHorizontalDivider()
        }

        SearchContent(state, eventHandler)
    }
}

/**
 * Shows the search results inside a status layout, which also holds the empty view for when there
 * are no results.
 */
@Composable
private fun SearchContent(
    state: SearchContract.State,
    eventHandler: (SearchContract.Event) -> Unit,
) {
    // The empty view uses separate day and night images and shows the message that there are no
    // query results.
    val emptyStatus: MutableState<KLayoutStatusEmpty> = rememberKLayoutStatusEmpty(
        emptyImgResId = AppTheme.mipmap.def_common_skin(),
        emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
        emptyMsg = "暂无查询结果",
    )

    // Which view is shown (list, empty message and so on) follows state.layoutStatus, not the size
    // of state.searchList.
    KStatusLayout(
        status = state.layoutStatus,
        statusEmpty = emptyStatus) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // One ListItem is created per UserInfoBean. No key is given, so rows are identified by
            // their position in the list.
            items(state.searchList) { item ->
                ListItem(state, item, eventHandler)
            }
        }
    }


}

/**
 * @Notes: 搜索结果中的单个用户条目
 */
@Composable
internal fun ListItem(
    state: SearchContract.State,
    bean: UserInfoBean,
    eventHandler: (SearchContract.Event) -> Unit
) {
    // Each row is 62dp tall and holds a 42dp avatar.
    val height = 62.dp
    val size = 42.dp

    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(height)
            .padding(horizontal = 15.dp)
            .clickableAntiShake {
                eventHandler(SearchContract.Event.ItemClickEvent(bean))
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // A null avatar becomes an empty URL, and the private-chat placeholder avatar stands in
        // for it.
        KAsyncCycleImage(
            imgUrl = bean.avatar ?: "",
            modifier = Modifier.size(size),
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.PRIVATE.type),
            contentScale = ContentScale.FillWidth
        )

        val p = 10

        Text(
            text = bean.displayName, modifier = Modifier
                .padding(start = p.dp, end = p.dp)
                .weight(1f),
            color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The label depends only on isMyFriend, and a null value counts as false, which gives the
        // add label.
        val text = if (bean.isMyFriend.orFalse()) {
            "已添加"
        } else {
            "添加"
        }

        Box(
            modifier = Modifier
                .width(60.dp)
                .height(30.dp)
                .background(
                    Color(AppTheme.colors.color_background_secondary100_skin()),
                    RoundedCornerShape(53.dp)
                )
                .clickableAntiShake {
                    // The sheet opens only when canAddFriend is true and isMyFriend is not true,
                    // for example canAddFriend = true and isMyFriend = null. Every other
                    // combination, including an existing friend, falls through to the toast.
                    if (bean.canAddFriend.orFalse() && !bean.isMyFriend.orFalse()) {
                        eventHandler(SearchContract.Event.ShowAddFriend(bean))
                    } else {
                        Toaster.show("对方不允许添加为好友")
                    }
                }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = text, color = Color(AppTheme.colors.color_text_skin()), fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }


    }
}

/**
 * Three previews render the same skeleton: a default one, one on a Pixel 5 with the English
 * locale, and one on a Pixel 5 with the English locale in night mode.
 */
@Preview(showBackground = true)
@Preview(
    showBackground = true,
    device = "id:pixel_5",
    showSystemUi = true,
    locale = "en"
)
@Preview(
    showBackground = true,
    device = "id:pixel_5",
    showSystemUi = true,
    locale = "en",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun QRScreenPreview() {
    // One default UserInfoBean is enough to render a single result row. The null effect flow and
    // the no-op handler mean nothing reacts to clicks in the preview.
    val state = SearchContract.State(searchKeyWords = "", searchList = arrayListOf(UserInfoBean()))
    ScreenSkeleton(
        state = state,
        eventHandler = { },
        effectFlow = null
    )
}
