/*
 * Renders a friend search screen. It reads a type argument from the navigation back stack entry,
 * hands it once to a Koin-provided view model, and draws the view model's current state through a
 * skeleton that a preview can also drive without a view model. Each keystroke in the search field
 * updates a local text state and sends an InputSearchKeyWordsEvent. On every recomposition the
 * local text is overwritten with state.searchKeyWords, so the view model's keyword decides what
 * the field shows. The result area stays blank while the keyword is empty; otherwise it shows the
 * filtered friends inside KStatusLayout, and tapping a row sends FriendClickEvent.
 */
package com.im.yxt.ui.screen.main.friend.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.ColorAnim
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract.ChatType
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.message.group.member.MemberListWithIndex
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FriendFilterScreen(navHostController: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The type comes from the arguments of the route entry that opened this screen and is passed
    // on unchanged to initData.
    val type =
        RouterConst.MainSite.RoutCompose.friendFilterRoute.args(navBackStackEntry.arguments).type

    val viewModel: FriendFilterViewModel = koinViewModel(parameters = FriendFilterViewModelParams)
    // A constant key means initData runs once each time this screen enters composition, not on
    // every recomposition caused by state changes.
    LaunchedEffect("FriendFilterScreen") {
        viewModel.initData(type)
    }
    // The state is read here and passed down as a plain value, so the child composables get fresh
    // data only when this function recomposes.
    val state = viewModel.viewState.value
    ScreenSkeleton(
        state,
        viewModel::setEvent,
        viewModel.effect,
    )
}

/**
 * Takes state, an event sink and an effect flow instead of the view model, so the preview below
 * can call it with a fixed state and a null flow.
 */
@Composable
private fun ScreenSkeleton(
    state: FriendFilterContract.State,
    event: (FriendFilterContract.Event) -> Unit,
    @Suppress("UNUSED_PARAMETER") effectFlow: Flow<FriendFilterContract.Effect>?,
) {
    KBackground(backgroundColor = AppTheme.colors.color_background_skin().Color()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // The search bar sits above the results column and keeps its fixed 50dp height, while
            // ContentList takes what remains.
            Column(modifier = Modifier.fillMaxSize()) {
                SearchTopBar(state, event)
                ContentList(state, event)
            }
        }
    }
}

@Composable
private fun SearchTopBar(
    state: FriendFilterContract.State,
    event: (FriendFilterContract.Event) -> Unit,
) {
    // Holds the text the field displays, so a keystroke shows up at once before the event reaches
    // the view model.
    val searchContent = remember { mutableStateOf("") }
    // This assignment runs on every recomposition and makes the view model the source of truth.
    // For example, typing "ab" sets the local value to "ab", but if state.searchKeyWords is still
    // "a" when this recomposes, the field goes back to "a".
    searchContent.value = state.searchKeyWords
    val focusRequester = remember { FocusRequester() }
    // 进入页面时自动聚焦搜索框
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 0.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = AppTheme.mipmap.icon_arrowleft_nor_skin().Painter(),
            contentDescription = "返回",
            modifier = Modifier
                .requiredWidth(40.dp)
                .fillMaxHeight()
                .padding(start = 8.dp)
                .clickableAntiShake(onClick = {}),
            contentScale = ContentScale.Inside
        )
        // weight(1f) gives the field all the width left between the fixed 40dp back arrow and the
        // cancel text.
        Box(modifier = Modifier.weight(1f)) {
            // The callback that wraps the keyword in InputSearchKeyWordsEvent is remembered per
            // event sink. This keeps the same lambda instance across recompositions, and the
            // field's own remember calls use it as a key.
            FilterSearchTextField(
                searchContent,
                focusRequester,
                remember(event) { { it: String -> event(FriendFilterContract.Event.InputSearchKeyWordsEvent(it)) } }
            )
        }
        Text(
            text = "取消",
            modifier = Modifier
                .padding(start = 12.dp)
                .clickableAntiShake(onClick = {}),
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 16.sp,
            maxLines = 1
        )
    }
}

@Composable
private fun FilterSearchTextField(
    searchContent: MutableState<String>,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
) {
    // A dedicated interaction source lets the clear icon be clickable with no indication, so
    // tapping it draws no ripple.
    val trailingIconIS = remember { MutableInteractionSource() }
    // The onValueChange wrapper writes the local state first and then forwards the text, so the
    // displayed value and the event always carry the same string.
    BasicTextField(
        value = searchContent.value,
        onValueChange = remember(searchContent, onValueChange) {
            { it: String ->
                searchContent.value = it
                onValueChange(it)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(
                colorResourceSafe(AppTheme.colors.color_layer_secondary50_skin()),
                RoundedCornerShape(28.dp)
            )
            .focusRequester(focusRequester),
        textStyle = LocalTextStyle.current.copy(
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Start
        ),
        singleLine = true,
        cursorBrush = SolidColor(AppTheme.colors.common_primary_500_skin().ColorAnim().value),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = AppTheme.mipmap.icon_friend_search_skin().Painter(),
                    contentDescription = "搜索图标",
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(15.dp)
                )
                // The placeholder and innerTextField share one Box and overlap. The placeholder is
                // drawn only while the text is empty, so the cursor appears over the hint text.
                Box(modifier = Modifier.weight(1f)) {
                    // 输入为空时显示占位提示
                    if (searchContent.value.isEmpty()) {
                        Text(
                            text = "搜索",
                            style = LocalTextStyle.current.copy(
                                color = AppTheme.colors.color_text_placeholder_skin().ColorAnim().value,
                                fontSize = 14.sp
                            )
                        )
                    }
                    innerTextField()
                }
                // The clear icon appears only when there is text. Clicking it sets the local value
                // to "" and sends an empty keyword, which makes ContentList switch to its blank
                // branch.
                if (searchContent.value.isNotEmpty()) {
                    Image(
                        painter = painterResource(AppTheme.mipmap.icon_close_grey_login_skin()),
                        contentDescription = "清除",
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                interactionSource = trailingIconIS,
                                indication = null,
                                onClick = remember(searchContent, onValueChange) {
                                    // clearSearchAction builds the closure, and remember keyed on
                                    // the same state and callback keeps it stable until either of
                                    // them changes.
                                    clearSearchAction(searchContent, onValueChange)
                                }
                            )
                    )
                }
            }
        }
    )
}

@Composable
private fun ContentList(
    state: FriendFilterContract.State,
    event: (FriendFilterContract.Event) -> Unit,
) {
    // The empty-result configuration is remembered up front, but only the non-empty keyword branch
    // uses it.
    val layoutStatusEmpty = rememberKLayoutStatusEmpty(
        emptyImgResId = AppTheme.mipmap.def_common_skin(),
        emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
        emptyMsg = "暂无查询结果"
    )

    // An empty keyword, as at first entry or after clearing, shows an empty padded Box instead of
    // the status layout, so no "no results" message appears before the user types.
    if (state.searchKeyWords.isEmpty()) {
        // 空搜索时，不显示任何内容
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 100.dp),
            contentAlignment = Alignment.TopCenter
        ) {
        }
    } else {
        // KStatusLayout picks its content from state.layoutStatus and shows layoutStatusEmpty with
        // its message when the status calls for it.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = layoutStatusEmpty,
        ) {
            // Passes the filtered list, an id selector and a row builder that renders
            // FriendListItem. The remaining lambda arguments are empty.
            MemberListWithIndex(
                true,
                state.filterList,
                { it.id },
                { member -> FriendListItem(member, event) },
                {},
                {},
                {}
            )
        }
    }
}

/**
 * Each row is 55dp tall. A tap sends FriendClickEvent with this row's bean, and the click lambda
 * is remembered per event sink and bean.
 */
@Composable
internal fun FriendListItem(bean: FriendBean, event: (FriendFilterContract.Event) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake(onClick = remember(event, bean) { { event(FriendFilterContract.Event.FriendClickEvent(bean)) } }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null avatar becomes an empty URL, and the group chat avatar resource serves as the
        // placeholder image.
        KAsyncCycleImage(
            imgUrl = bean.avatar ?: "",
            modifier = Modifier.size(45.dp),
            contentScale = ContentScale.FillWidth,
            placeHolder = GetAvatarByChatTypeRes(ChatType.GROUP.type)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The display name is kept to a single line and cut off with an ellipsis when it is too
        // long.
        Text(
            text = bean.displayName,
            modifier = Modifier,
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

    }
}

@Composable
private fun PeopleCounting(list: List<FriendBean>) {
    Box(
        modifier = Modifier
            .padding(top = 22.dp, bottom = 22.dp)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = list.size.toString() + "位好友",
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.common_grey_800_skin().Color(),
            fontSize = 13.sp
        )
    }
}

@Preview
@Composable
private fun FriendFilterScreenPreview() {
    // The non-empty keyword "test" makes the preview take the list branch of ContentList instead
    // of the blank Box.
    val state = FriendFilterContract.State(
        searchKeyWords = "test",
        // 测试数据
        filterList = listOf(
            FriendBean("1"),
        ),
    )

    // The preview passes a no-op event sink and a null effect flow, which the effect parameter's
    // nullable type allows.
    ScreenSkeleton(state, {}, null)
}

// region Private Helpers for SearchTopBar
/**
 * 创建清除搜索的回调函数
 */
private fun clearSearchAction(
    state: MutableState<String>,
    onValueChange: (String) -> Unit
): () -> Unit = {
    state.value = ""
    onValueChange("")
}
// endregion Private Helpers for SearchTopBar
