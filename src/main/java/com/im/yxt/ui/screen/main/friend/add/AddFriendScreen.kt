/*
 * Shows the add-friend page, where a search bar sits above either a list of matching users or a
 * non-search view. AddFriendScreen reads a type from the route arguments, gets a view model from
 * Koin, and calls initData once with that type. It then passes the view model's current state, its
 * setEvent handler and its effect flow down through ScreenSkeleton to ScreenContent. ScreenContent
 * chooses what to show from state.searchKeyWords. Taps on a user row go back to the view model as
 * ItemClickEvent through onEvent.
 */
package com.im.yxt.ui.screen.main.friend.add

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import com.im.yxt.common.network.entity.UserInfoBean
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

@Composable
fun AddFriendScreen(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // This route argument is the only input handed to initData, so the view model's first load
    // depends on how the caller built the route.
    val getUserActivity = RouterConst.MainSite.RoutCompose.addFriendRoute.args(navBackStackEntry.arguments).type
    val viewModel = koinViewModel<AddFriendViewModel>(parameters = KoinUserParams)

    // The key is a constant string, so initData runs only when this composable enters the
    // composition. It does not run again on recomposition, and a different route type would not
    // restart it.
    LaunchedEffect(key1 = "AddFriendScreen") {
        viewModel.initData(getUserActivity)
    }
    // The screen draws from the value read here, and every child receives this same snapshot.
    val state = viewModel.viewState.value
    val effectFlow = viewModel.effect
    ScreenSkeleton(state, viewModel::setEvent, effectFlow)
}

@Composable
private fun ScreenSkeleton(state: AddFriendContract.State, onEvent: (AddFriendContract.Event) -> Unit,  effectFlow: Flow<AddFriendContract.Effect>?){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                KTitleBarPage(
                    topAppBar = { },
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, onEvent, effectFlow)
                }
            }
        }
    }
}

@Composable
internal fun ScreenContent(
    state: AddFriendContract.State,
    onEvent: (AddFriendContract.Event) -> Unit,
    effectFlow: Flow<AddFriendContract.Effect>?
) {
    val searchText = remember {
        mutableStateOf("")
    }
    // The local state is reset from the view model's keywords on every recomposition, so the view
    // model decides the text.
    searchText.value = state.searchKeyWords
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopSearch(state, onEvent)
        // The choice depends only on the keyword, not on the results. For example, "abc" shows the
        // results list even when searchList is empty, while "" shows the non-search content.
        if (state.searchKeyWords.isNotEmpty()) {
            SearchContent(state, onEvent)
        } else {
            AddFriendNoSearchContent(state, onEvent)
        }
    }
}

@Composable
private fun SearchContent(state: AddFriendContract.State, onEvent: (AddFriendContract.Event) -> Unit) {
    val listData = state.searchList
    LazyColumn(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // Each UserInfoBean in searchList becomes one ListItem row.
        itemsIndexed(listData) { index, item ->
            ListItem(state, item, onEvent)
        }
    }
}

@Composable
internal fun ListItem(state: AddFriendContract.State,bean: UserInfoBean, onEvent: (AddFriendContract.Event) -> Unit) {
    // Rows have a fixed height, and every tap goes through clickableAntiShake before reporting the
    // tapped bean.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .padding(horizontal = 15.dp)
            .clickableAntiShake {
                onEvent.invoke(AddFriendContract.Event.ItemClickEvent(bean))
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null avatar is passed as an empty string, together with the resource that
        // GetAvatarByChatTypeRes returns for the private chat type.
        KAsyncCycleImage(
            bean.avatar ?: "",
            GetAvatarByChatTypeRes(ChatsContract.ChatType.PRIVATE.type),
            modifier = Modifier.size(42.dp), contentScale = ContentScale.FillWidth
        )
        // Long display names are cut to one line with an ellipsis.
        Text(
            text = bean.displayName,
            modifier = Modifier.padding(start = 10.dp),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )


    }
}

@Preview
@Composable
private fun QRScreenPreview() {
    // The preview uses a default State, a no-op event handler and a null effect flow. Which branch
    // ScreenContent shows therefore depends on the default searchKeyWords.
    ScreenSkeleton(AddFriendContract.State(), {}, null)
}
