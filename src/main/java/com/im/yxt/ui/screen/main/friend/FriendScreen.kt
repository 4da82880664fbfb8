/*
 * Builds the friends tab in Jetpack Compose: FriendScreen gets a FriendViewModel from Koin, starts
 * its data load once, forwards its effects to onChatsClick and passes the observed view state down
 * to FriendScreenSkeleton. The skeleton stacks a top bar, a tap-only search bar and ContentList,
 * which picks the filtered or full friend list from the state and hands it to MemberListWithIndex
 * with a side index bar. User actions travel back up only as FriendContract events through the
 * event lambda. TopSearchTextField and FilterCustomTextField form a separate editable search field
 * that shares its text through a MutableState the caller owns. RedPoint draws a capped count
 * badge.
 */
package com.im.yxt.ui.screen.main.friend

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.ColorAnim
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.message.group.member.MemberListWithIndex
import com.im.yxt.widget.KAsyncCycleImage
import com.calnovo.site_config.SiteManager
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun FriendScreen(
    navController: NavHostController
) {
    val context = LocalContext.current
    // The ViewModel is resolved by Koin with KoinUserParams as its construction parameters, and as
    // a ViewModel it keeps the same instance across recompositions of this screen.
    val viewModel: FriendViewModel = koinViewModel(parameters = KoinUserParams)
    // Constant key: the collector starts once when FriendScreen enters composition and runs until
    // it leaves, handing every emitted effect to onChatsClick.
    LaunchedEffect("side_effects_key") {
        viewModel.effect.collect { effect ->
            onChatsClick(effect, context)
        }
    }
    // Also keyed by a constant, so initData runs once per entry into composition rather than on
    // each recomposition; leaving and returning to the screen calls it again.
    LaunchedEffect("FriendScreen") {
        viewModel.initData()
    }
    // Delegated read of the ViewModel's Compose state, so each new State value recomposes the
    // skeleton below.
    val state by viewModel.viewState
    FriendScreenSkeleton(
        state = state,
        event = { viewModel.setEvent(it) },
        effectFlow = viewModel.effect
    )
}

/**
 * Turns effects into navigation. Only Navigation.GoLogin acts, navigating to its router and
 * popping the current entry through MainJumpUtils; every other effect falls into the empty else
 * branch and is dropped.
 */
internal fun onChatsClick(
    effect: FriendContract.Effect,
    context: Context
) {
    when (effect) {
        is FriendContract.Effect.Navigation.GoLogin -> {
            MainJumpUtils.navigateAndPopSelf(FriendContract.Effect.Navigation.GoLogin.router)
        }

        else -> {
        }
    }
}

/**
 * Stateless layout for the tab, kept apart from FriendScreen so it takes state and callbacks
 * directly, as Preview does with a null effect flow. The top bar's add button emits
 * AddFriendClickEvent, and the search bar runs OpenFriendFilterAction.
 */
@Composable
private fun FriendScreenSkeleton(
    state: FriendContract.State,
    event: (event: FriendContract.Event) -> Unit,
    effectFlow: Flow<FriendContract.Effect>?
) {
    // statusBarsPadding comes after background, so the skin colour fills the area behind the
    // status bar while the children start below it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.color_background_skin().Color())
            .statusBarsPadding(), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部栏
            FriendTopBar(onAddGroup = {
                event(FriendContract.Event.AddFriendClickEvent)
            })
            // 搜索框
            SearchClickableBox(
                hintText = "搜索",
                onClick = OpenFriendFilterAction
            )
            // 列表
            ContentList(state, event, effectFlow)
        }
    }
}

/**
 * Clickable search bar
 */
@Composable
private fun SearchClickableBox(
    hintText: String,
    onClick: () -> Unit
) {
    // Only looks like a text field: it accepts no input, and the whole 36dp pill passes taps to
    // onClick, with the icon and hint centred together as one row.
    Box(
        modifier = Modifier
            .padding(start = 14.dp, top = 2.dp, end = 14.dp)
            .fillMaxWidth()
            .height(36.dp)
            .background(
                colorResourceSafe(AppTheme.colors.color_layer_secondary50_skin()),
                RoundedCornerShape(28.dp)
            )
            .clickableAntiShake(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = AppTheme.mipmap.icon_friend_search_skin().Painter(),
                contentDescription = "搜索图标",
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(15.dp)
            )
            Text(
                text = hintText,
                style = TextStyle(
                    fontSize = 16.sp,
                    color = AppTheme.colors.color_text_placeholder_skin().ColorAnim().value,
                )
            )
        }
    }
}

/**
 * Chooses which list to show and wraps it in a status layout. Any non-empty searchKeyWords selects
 * filterList, so the keyword "li" shows state.filterList while "" shows state.friendList, whatever
 * the filter list still holds.
 */
@Composable
private fun ContentList(
    state: FriendContract.State,
    event: (event: FriendContract.Event) -> Unit,
    effectFlow: Flow<FriendContract.Effect>?
) {
    val recyclerList = if (state.searchKeyWords.isNotEmpty()) {
        state.filterList
    } else {
        state.friendList
    }
    // Empty-state configuration handed to KStatusLayout, with separate day and night images plus
    // the no-results message.
    val statusPage = rememberKLayoutStatusEmpty(
        emptyImgResId = AppTheme.mipmap.def_common_skin(),
        emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
        emptyMsg = "暂无查询结果"
    )
    Box(
        modifier = Modifier.padding(bottom = 60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = statusPage,
        ) {
            // Tapping a row sends FriendClickEvent from FriendListItem; the search box opens the
            // friend filter screen, and the fixed entries (new friends, groups, system, helper)
            // head the list.
            MemberListWithIndex(
                isShowSideIndexBar = true,
                members = recyclerList,
                nameSelector = FriendDisplayName,
                topContent = {
                    Column {
                        SearchClickableBox(
                            hintText = "搜索",
                            onClick = OpenFriendFilterAction
                        )
                        // FriendListSection returns a composable lambda, and the trailing () calls
                        // it at once, so its content is placed in this Column under the search
                        // bar.
                        FriendListSection(state, event, effectFlow)()
                    }
                },
                bottomContent = {
                    if (state.friendList.isNotEmpty()) {
                        // The count appears only when the full friendList has entries, yet it
                        // counts recyclerList. With 30 friends and a keyword matching 2, it reads
                        // 2位好友, and with no match it reads 0位好友.
                        PeopleCounting(recyclerList)
                    }
                },
                headerContent = FriendSectionHeader,
                rowContent = {
                    FriendListItem(it, event)
                })
        }
    }
}


/**
 * 好友总数量
 */
@Composable
internal fun PeopleCounting(filterList: List<FriendBean>) {
    Box(
        modifier = Modifier
            .padding(top = 22.dp)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        // Centred line under the list. The number is just the size of the list passed in, so 12
        // entries give 12位好友.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "${filterList.size}位好友",
            fontSize = 13.sp,
            color = AppTheme.colors.common_grey_800_skin().Color(),
        )

    }
}

/**
 * Draws one 55dp row per FriendBean: a 45dp round avatar, a 10dp gap and the one-line displayName.
 * A tap anywhere on the row sends FriendClickEvent carrying the same item, and the ViewModel
 * decides what happens next.
 */
@Composable
internal fun FriendListItem(item: FriendBean, event: (event: FriendContract.Event) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake {
                event(FriendContract.Event.FriendClickEvent(item))
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val headIcSize = 45.dp
        // A null avatar is passed on as an empty string. The placeholder comes from
        // GetAvatarByChatTypeRes for the GROUP chat type.
        KAsyncCycleImage(
            imgUrl = item.avatar ?: "",
            placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
            modifier = Modifier.size(headIcSize),
            contentScale = ContentScale.FillWidth,
        )

        Spacer(modifier = Modifier.width(10.dp))
        // 昵称
        Text(
            text = item.displayName,
            fontSize = 16.sp,
            color = AppTheme.colors.color_text_skin().Color(),
            maxLines = 1,
        )
    }
}

/**
 * The title is centred across the full 50dp bar and the add button is pinned to the right edge of
 * the same Box, so the title stays centred whatever the button's width.
 */
@Composable
private fun FriendTopBar(
    onAddGroup: () -> Unit = {}
) {
    // The icon is 16dp when SiteManager reports the Y1 platform and 20dp otherwise.
    val iconSize = if (SiteManager.isY1Platform()) 16.dp else 20.dp
    val space = 12.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = "朋友",
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Only this Row is clickable, so taps on the title do nothing. onAddGroup defaults to a
        // no-op when the caller gives no handler.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .clickableAntiShake {
                    onAddGroup()
                },
            horizontalArrangement = Arrangement.spacedBy(space),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = AppTheme.mipmap.icon_chat_add_group_skin().Painter(),
                contentDescription = "add group",
                modifier = Modifier.size(iconSize)
            )
        }
    }
}

/**
 * Editable search bar built on FilterCustomTextField. The caller owns searchContent: typing writes
 * the new text into it before valueChange runs, so valueChange reads the same string from
 * searchContent.value. Focus is tracked locally to hide the hint and to switch the inner row from
 * centred to start alignment.
 */
@Composable
fun TopSearchTextField(
    searchContent: MutableState<String>,
    hintText: String,
    trailingIcon: @Composable (() -> Unit)? = null,
    valueChange: (String) -> Unit
) {
    Box(
        modifier = Modifier.padding( start = 14.dp, top = 2.dp, end = 14.dp,),
        contentAlignment = Alignment.TopStart
    ) {
        // Used by the clear icon's clickable with no indication. It is remembered so the same
        // source survives recomposition.
        val mutableInteractionSource = remember { MutableInteractionSource() }
        val focusRequester = remember { FocusRequester() }
        // Updated only by onFocusChanged below. It drives both the placeholder's visibility and
        // the inner row's arrangement in FilterCustomTextField.
        var isFocused by remember {
            mutableStateOf(false)
        }
        FilterCustomTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            textState = searchContent,
            onValueChange = { valueChange(it) },
            cursorColor = AppTheme.colors.common_primary_500_skin().ColorAnim().value,
            middleIcon = {
            },
            isFocused = isFocused,
            fontSize = 14.sp,
            focusRequester = focusRequester,
            onFocusChanged = {
                isFocused = it.isFocused
            },
            placeholder = {
                if (!isFocused) {
                    // The hint appears only while the field is unfocused. FilterCustomTextField
                    // adds its own rule that the text be blank, so both conditions must hold.
                    Text(
                        text = hintText,
                        style = TextStyle(
                            fontSize = 16.sp,
                            color = AppTheme.colors.color_text_placeholder_skin().ColorAnim().value
                        )
                    )
                }
            },
            trailingIcon = trailingIcon ?: {
                // The default clear button exists only while the text is non-empty, and a
                // trailingIcon passed by the caller replaces it entirely. A tap sets the shared
                // state to "" and then reports "" through valueChange, the same path typing uses.
                if (searchContent.value.isNotEmpty()) {
                    Image(
                        painter = painterResource(AppTheme.mipmap.icon_close_grey_login_skin()),
                        contentDescription = "输入框后面的图标",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(12.dp)
                            .clickable(
                                interactionSource = mutableInteractionSource,
                                indication = null,
                                onClick = {
                                    searchContent.value = ""
                                    valueChange.invoke(searchContent.value)
                                })
                    )
                }
            }
        )
    }
}

/**
 * Single-line BasicTextField with a custom decoration: a row for middleIcon, a full-size overlay
 * holding the inner text field and placeholder, and an optional trailing icon at the end. Text
 * lives in textState, which is updated before onValueChange is called. The default focusRequester
 * is a new instance on every call, so a caller that needs requestFocus to survive recomposition
 * passes a remembered one, as TopSearchTextField does.
 */
@Composable
private fun FilterCustomTextField(
    modifier: Modifier = Modifier,
    middleIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    fontSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    textState: MutableState<String>,
    onValueChange: (String) -> Unit,
    cursorColor: Color = MaterialTheme.colorScheme.primary,
    isFocused: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    onFocusChanged: ((focusState: FocusState) -> Unit)? = null,
) {
    val textStateValue = textState.value
    // The caller's modifier comes first, so its size and padding wrap the pill background and the
    // focusRequester added here.
    val realModifier = modifier.background(
        colorResourceSafe(AppTheme.colors.color_layer_secondary50_skin()),
        RoundedCornerShape(28.dp)
    )
        .fillMaxWidth().focusRequester(focusRequester)
    // Starts from the ambient LocalTextStyle and overrides only colour, size, weight and start
    // alignment.
    val textStyle = LocalTextStyle.current.copy(
        color = AppTheme.colors.color_text_skin().Color(),
        fontSize = fontSize,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Start,
    )
    BasicTextField(
        modifier = realModifier.onFocusChanged {
            onFocusChanged?.invoke(it)
        },
        value = textStateValue,
        onValueChange = {
            textState.value = it
            onValueChange(it)
        },
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = SolidColor(cursorColor)
    ) { innerTextField ->
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .pointerInput(Unit) {
                        awaitPointerEventScope {
                            while (true) {
                                awaitFirstDown(pass = PointerEventPass.Initial)
                            }
                        }
                    },
                horizontalArrangement = if (isFocused) Arrangement.Start else Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // it() invokes the middleIcon lambda inside a fixed 18dp box with its padding.
                middleIcon?.let {
                    Box(
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .padding(end = 6.dp)
                            .size(18.dp), contentAlignment = Alignment.Center
                    ) {
                        it()
                    }
                }
            }
            // Covers the whole decoration box and calls requestFocus on any tap, so tapping the
            // hint or the padding also focuses the field.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        // disable ripple animation on click
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            focusRequester.requestFocus()
                        }),
                contentAlignment = Alignment.CenterStart
            ) {
                innerTextField()
                // Uses isBlank, while the clear button uses isNotEmpty. Text of three spaces
                // therefore shows both the placeholder and the clear button.
                if (textState.value.isBlank() && placeholder != null) {
                    // Only placeholder content that reads LocalTextStyle picks up this subtle
                    // colour and centred alignment. A Text given its own style, as
                    // TopSearchTextField passes, keeps that style.
                    CompositionLocalProvider(
                        LocalTextStyle provides LocalTextStyle.current.copy(
                            color = AppTheme.colors.color_text_subtle_skin().Color(),
                            textAlign = TextAlign.Center
                        ),
                    ) {
                        placeholder()
                    }
                }


            }
            // Drawn last in the Box, so it sits above the focus overlay and gets taps on its 32dp
            // area first. The 8dp end padding leaves 24dp for the icon.
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(32.dp)
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    trailingIcon()
                }
            }
        }
    }
}

/**
 * 红点
 */
@Composable
fun RedPoint(modifier: Modifier, count: Int) {
    // Counts above 99 collapse to "99+" in 9sp text so the badge stays small. For example, 150
    // shows 99+, while 99 shows 99 in 11sp. Shape, size and background all come from the caller's
    // modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (count > 99) "99+" else count.toString(),
            fontSize = if (count > 99) 9.sp else 11.sp,
            color = AppTheme.colors.color_text_inverse_skin().Color(),
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}

/**
 * 预览
 */
@Composable
private fun Preview() {
    // Renders the skeleton with an empty keyword, the SUCESSS layout status, a no-op event handler
    // and no effect flow.
    FriendScreenSkeleton(
        state = FriendContract.State(searchKeyWords = "", layoutStatus = LayoutStatus.SUCESSS),
        event = {}, null
    )
}
