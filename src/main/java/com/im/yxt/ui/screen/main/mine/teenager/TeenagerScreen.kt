/*
 * Shows the teenager-mode page. It reads the route's arguments, gets a TeenagerViewModel from Koin
 * keyed by the logged-in user id, and starts initData once with the route's type. The model's
 * current view state, its setEvent and its effect flow are passed down through ScreenSkeleton into
 * ScreenContent. ScreenContent shows one of two bottom layouts: when the mode is open, the usage
 * time and a close button; when it is closed, an open button. Each button only sends an event back
 * to the model, and the page changes only when the model's state changes.
 */
package com.im.yxt.ui.screen.main.mine.teenager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TeenagerScreen(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // Parses the teenager route from the back-stack entry's arguments; only route.type is used, as
    // the input to initData.
    val route = RouterConst.MainSite.RoutCompose.teenagerRoute.args(navBackStackEntry.arguments)

    // When there is no login info, an empty string is passed as the Koin parameter in place of a
    // user id.
    val model = koinViewModel<TeenagerViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The constant key makes this effect run once when the screen enters composition.
    // Recomposition does not restart it, so a later change in route.type would not call initData
    // again.
    LaunchedEffect("TeenagerScreen") {
        model.initData(route.type)
    }
    // The state is read here and handed down unchanged; the child composables never modify it.
    val uiState = model.viewState.value
    // The bound reference model::setEvent is the only path by which the UI reports clicks back to
    // the model.
    ScreenSkeleton(uiState, model::setEvent, model.effect)
}

/**
 * Wraps the content in the skinned background and a title bar with a fixed title. The same skin
 * background color is applied to the background, the title bar and the content column.
 */
@Composable
private fun ScreenSkeleton(
    state: TeenagerContract.State,
    event: (TeenagerContract.Event) -> Unit,
    effectFlow: Flow<TeenagerContract.Effect>?
) {
    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize()) {
                KTitleBarPage(
                    topAppBar = { Text(text = "青少年模式") },
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, event, effectFlow)
                }
            }
        }
    }
}

/**
 * Lays out a fixed header, three bullet rows and a bottom action block. Only the title text and
 * the bottom block depend on state.isTeenagerModeOpen.
 */
@Composable
private fun ScreenContent(
    state: TeenagerContract.State,
    event: (TeenagerContract.Event) -> Unit,
    effectFlow: Flow<TeenagerContract.Effect>?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部区域
        Image(
            painter = Painter(AppTheme.mipmap.icon_mine_setting_teenager_titile_skin()),
            contentDescription = "teenager title",
            modifier = Modifier
                .padding(top = 20.dp)
                .width(52.dp)
        )
        // The heading text switches between the "opened" and "not opened" wording depending on the
        // same flag that selects the bottom button.
        Text(
            text = if (state.isTeenagerModeOpen) "青少年模式已开启" else "青少年模式未开启",
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 22.sp,
            fontWeight = FontWeight.W500,
            maxLines = 1,
            modifier = Modifier
                .padding(top = 15.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp, top = 18.dp)
        ) {
            // The dot is offset 8dp down so it sits beside the first line of the text instead of
            // at the row's top edge.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(
                        color = Color(AppTheme.colors.color_text_primary_skin()),
                        shape = CircleShape
                    )
                    .size(8.dp)
            )

            // state.appName is inserted into the notice, so the sentence follows whatever name the
            // state carries.
            Text(
                text = "为呵护未成年人健康成长，${state.appName}推出青少年模式。该模式下部分功能将受限制使用",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }

        // This row repeats the bullet pattern of the first row with 32dp top spacing instead of
        // 18dp; the later row does the same.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp, top = 32.dp)
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(
                        color = Color(AppTheme.colors.color_text_primary_skin()),
                        shape = CircleShape
                    )
                    .size(8.dp)
            )

            Text(
                text = "每天开启后使用时长不超过40分钟",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp, top = 32.dp)
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(
                        color = Color(AppTheme.colors.color_text_primary_skin()),
                        shape = CircleShape
                    )
                    .size(8.dp)
            )

            Text(
                text = "限制加好友/群聊次数(主动/被动加好友或群聊每日最多各4次）",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }

        // The weighted spacer takes all leftover height, which pushes the bottom block to the
        // bottom of the screen. This works only because the parent Column fills the maximum size.
        Spacer(modifier = Modifier.weight(1f))
        // 底部区域
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Open state: the usage time is shown above an outlined close button.
            if (state.isTeenagerModeOpen) {
                // state.time is displayed exactly as given, for example "今日已使用：00:04:05" in the
                // first preview.
                Text(
                    text = state.time,
                    color = Color(AppTheme.colors.color_text_weak_skin()),
                    fontSize = 13.sp,
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 25.dp, end = 25.dp, top = 8.dp)
                        .height(46.dp)
                        .border(
                            width = 1.dp,
                            color = Color(AppTheme.colors.color_text_primary_skin()),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickableAntiShake {
                            // Only sends OnCloseMode; the button and heading switch only after the
                            // model clears isTeenagerModeOpen.
                            event(TeenagerContract.Event.OnCloseMode)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "关闭青少年模式",
                        color = Color(AppTheme.colors.color_text_primary_skin()),
                        fontSize = 17.sp,
                    )
                }
            } else {
                // Closed state: a filled button whose text uses the inverse color so it stays
                // readable on the primary background.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 25.dp, end = 25.dp, top = 8.dp)
                        .height(46.dp)
                        .background(
                            color = Color(AppTheme.colors.color_text_primary_skin()),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickableAntiShake {
                            // Only sends OnOpenMode; no time line is shown until the state reports
                            // the mode as open.
                            event(TeenagerContract.Event.OnOpenMode)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "开启青少年模式",
                        color = Color(AppTheme.colors.color_text_inverse_skin()),
                        fontSize = 17.sp,
                    )
                }
            }

            // This hint appears under both the open and the close button, because it sits outside
            // the if/else.
            Text(
                text = "可在'设置'中查看青少年模式",
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 20.dp)
            )
        }
    }
}

/**
 * Renders the open layout with a sample time, a no-op event handler and no effect flow.
 */
@Composable
@Preview(showSystemUi = false, device = "spec:width=1080px,height=1920px,dpi=480", showBackground = true)
private fun ScreenPreview() {
    ScreenSkeleton(TeenagerContract.State(isTeenagerModeOpen = true, time = "今日已使用：00:04:05"), {}, null)
}

@Composable
@Preview(showSystemUi = false, device = "spec:width=1080px,height=1920px,dpi=480", showBackground = true)
private fun ScreenPreview2() {
    // Renders the closed layout; every other State field keeps its default, so appName and time
    // come from the State defaults.
    ScreenSkeleton(TeenagerContract.State(isTeenagerModeOpen = false), {}, null)
}
