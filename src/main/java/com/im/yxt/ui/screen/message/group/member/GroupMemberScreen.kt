/*
 * Shows one group's members under role headings, with a search field above them. GroupMemberScreen
 * reads the group id from the route arguments, asks the Koin-supplied view model to load that
 * group, and passes the view model's current state and an event callback down through the
 * skeleton, content, list and row composables. Typed search text and member taps go back to the
 * view model only as events. When the state holds a non-empty keyword, the view model's filtered
 * list is shown in place of the full member list.
 */
package com.im.yxt.ui.screen.message.group.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import androidx.compose.ui.tooling.preview.Preview
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.widget.KNavTitleCustomAppBar
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.friend.TopSearchTextField
import com.im.yxt.ui.screen.message.group.GroupUtils
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun GroupMemberScreen(navHostController: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The group id comes from the back stack entry's arguments, parsed by the route definition's
    // args helper.
    val groupId = RouterConst.MainSite.RoutCompose.groupMemberScreen.args(navBackStackEntry.arguments).groupId
    val viewModel: GroupMemberViewModel = koinViewModel(parameters = KoinUserParams)

    // The key is a constant, so initData runs once when the screen enters composition. Later
    // recompositions, including those caused by new state, do not run it again.
    LaunchedEffect(key1 = "GroupMemberScreen") {
        viewModel.initData(groupId)
    }

    // Reading value here subscribes this composable to viewState, so each new state recomposes
    // everything below it.
    val state = viewModel.viewState.value
    val effect = viewModel.effect
    GroupMemberSkeleton(
        state = state,
        event = {
            viewModel.setEvent(it)
        },
        effectFlow = effect
    )
}

/**
 * Takes state and events from its caller and holds no view model of its own, so the preview can
 * drive it with a fixed state. It adds the themed background, the title bar and a surface around
 * the member content.
 */
@Composable
private fun GroupMemberSkeleton(
    state: GroupMemberContract.State,
    event: (GroupMemberContract.Event) -> Unit,
    effectFlow: Flow<GroupMemberContract.Effect>?
) {
    KBackground(Color(AppTheme.colors.color_background_skin())) {
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize()) {
            // The bar shows the group's name; the settings icon opens the group's management.
            KTitleBarPage(
                topAppBar = {
                    KNavTitleCustomAppBar(
                        title = state.groupInfo.displayName,
                        onBack = { NavigationFragmentUtils.findNavController()?.popBackStack() },
                        actions = {
                            IconButton(
                                onClick = {
                                    MainJumpUtils.gotoManageScreen(state.groupInfo.id, state.groupInfo)
                                },
                                modifier = Modifier
                                    .size(width = 56.dp, height = 44.dp)
                                    .padding(4.dp)
                            ) {
                                Icon(
                                    painter = painterResource(id = AppTheme.mipmap.navigation_settings_skin()),
                                    contentDescription = "",
                                    tint = Color(AppTheme.colors.color_icon_skin()),
                                )
                            }
                        }
                    )
                },
                backgroundColor = Color(AppTheme.colors.color_background_skin())
            ) {
                    Surface(color = Color(AppTheme.colors.color_background_skin())) {

                        GroupMemberContent(state, event, effectFlow)

                    }
            }
        }
    }
}


/**
 * Stacks the search field above the member list and decides which list the member list receives.
 */
@Composable
internal fun GroupMemberContent(
    state: GroupMemberContract.State,
    event: (GroupMemberContract.Event) -> Unit,
    effectFlow: Flow<GroupMemberContract.Effect>?,
) {

    // The remembered state is overwritten with the view model's keyword on every recomposition, so
    // the field always mirrors state.searchKeyWords. Typed text stays visible only after the view
    // model stores it and a new state arrives.
    val keyWords = remember { mutableStateOf("") }
    keyWords.value = state.searchKeyWords

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(height = 10.dp))
        // The field only emits InputSearchKeyWordsEvent. Filtering itself happens in the view
        // model, which is expected to fill state.filterList.
        TopSearchTextField(
            keyWords,
            "搜索",

            valueChange = { it->
                event(GroupMemberContract.Event.InputSearchKeyWordsEvent(it))
            },

            )
        Spacer(modifier = Modifier.height(height = 20.dp))

        // An empty keyword shows groupMembers. Any non-empty keyword shows filterList, even when
        // that list is empty, which leaves no sections at all.
        GroupMemberList(
            state = state,
            event = event,
            members = if (state.searchKeyWords.isNotEmpty()) state.filterList else state.groupMembers
        )


    }
}

/**
 * Builds one lazy column from the given members: a header for each role, followed by the members
 * holding that role.
 */
@Composable
fun GroupMemberList(
    state: GroupMemberContract.State,
    event: (GroupMemberContract.Event) -> Unit,
    members: List<GroupMemberBean>
) {

    // groupByRole returns a map from role to its members. Roles with no members are dropped so
    // that no header appears without rows beneath it. Section order follows the iteration order of
    // that map.
    val sections = with(GroupUtils) { members.groupByRole() }.filter { it.value.isNotEmpty() }

    LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // Keys must be unique across the whole LazyColumn. Header keys are strings prefixed with
        // title_, so they cannot equal a member's Long id.
        sections.forEach { (role, list) ->
            item(key = "title_${role.type}") {
                MemberSectionTitle(
                    role.title,
                )

            }

            // A member with a non-zero userId is keyed by that id. A member whose userId is 0
            // falls back to a string built from its display name and its index in the section; for
            // example, the third entry in a section gets a key that ends in _2.
            itemsIndexed(
                list,
                key = { index, m ->
                    if (m.userId != 0L) m.userId else "anon_${m.displayName}_$index"
                }
            ) { _, m ->
                MemberRow(
                    m = m,
                    event = event,
                    state = state
                )
            }
        }

    }
}

/**
 * A 40dp full-width band in the secondary background colour, showing the role title in bold 14sp
 * subtle text.
 */
@Composable
fun MemberSectionTitle(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                Color(AppTheme.colors.color_background_secondary50_skin()),
            )
            .padding(horizontal = 12.dp)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color(AppTheme.colors.color_text_subtle_skin()),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}

/**
 * A single tappable member line: a circular 40dp avatar, then the display name.
 */
@Composable
fun MemberRow(
    state: GroupMemberContract.State,
    event: (GroupMemberContract.Event) -> Unit,
    m: GroupMemberBean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .clickableAntiShake {
                // The tap only sends MemberClick with the whole bean, leaving the response to the
                // view model. clickableAntiShake is the shared click modifier used here in place
                // of a plain clickable.
                event(GroupMemberContract.Event.MemberClick(m))
            }
    ) {

        val avatarSize = 40.dp
        val density = LocalDensity.current
        // A null avatar is passed as an empty string, together with the skin's default avatar
        // resource. Clipping to CircleShape with Crop fills the 40dp circle.
        KAsyncCycleImage(
            m.avatar ?: "",
            AppTheme.mipmap.avatar_default_skin(),
            modifier = Modifier
                .padding(top = 2.dp)
                .size(avatarSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(width = 8.dp))
        // Names are limited to one line and end with an ellipsis when they do not fit.
        Text(
            maxLines = 1,
            text =m.displayName,
            color = Color(AppTheme.colors.color_text_skin()),
            overflow = TextOverflow.Ellipsis,
            fontSize = 16.sp
        )
    }
}

@Preview(showBackground = true)
private annotation class ComponentPreview

/**
 * A full-width 10dp band in the secondary layer colour, used as a section divider.
 */
@ComponentPreview
@Composable
fun EDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 10.dp).background(
                Color(AppTheme.colors.color_layer_secondary50_skin())
            )

    )
}

/**
 * Renders the skeleton with a hand-built state that mixes fully populated members with members
 * built from defaults. It passes a no-op event handler and a null effect flow, so nothing reacts
 * to taps or typing.
 */
@ComponentPreview
@Composable
fun GroupMemberPreview2() {
    GroupMemberSkeleton(
        state = GroupMemberContract.State(
            groupMembers = listOf(
                GroupMemberBean(
                    10086L, 42L, "Alice", "Alice（我）",
                    "https://example.com/avatar/alice.png", 2, "2025-08-01 10:00:00",
                    false, false, true,
                    "Demo 技术交流群", "我的技术群", 2,
                    0, 0L
                ),
                GroupMemberBean(
                    10086L, 1001L, "Bob", "Bob同学",
                    "https://example.com/avatar/bob.png", 1, "2025-08-02 09:30:00",
                    false, false, true,
                    "Demo 技术交流群", "我的技术群", 1,
                    0, 0L
                ).apply {
                    // label is not a constructor parameter, so apply sets it after the bean is
                    // constructed.
                    label = "我"
                },
                GroupMemberBean(showNickName = "Bob2").apply {
                    label = "我"
                },
                GroupMemberBean(userId = 1002L, showNickName = "Bob3"),
                GroupMemberBean(userId = 1003L, showNickName = "Bob4"),
                GroupMemberBean(userId = 1004L, showNickName = "Bob5"),
                GroupMemberBean(userId = 1005L, showNickName = "Bob6"),
                GroupMemberBean(userId = 1006L, showNickName = "Bob733333"),
                GroupMemberBean(userId = 1007L, showNickName = "Bob8"),
                GroupMemberBean(userId = 1008L, showNickName = "Bob9"),
                GroupMemberBean(userId = 1009L, showNickName = "Bob10")
            )
        ),
        event = {},
        effectFlow = null
    )
}
