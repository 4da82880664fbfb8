/*
 * Shows a group's nickname and introduction and lets a group manager open the editors for either
 * one. IntroductionScreen reads a type argument from the navigation route, gets
 * IntroductionViewModel from Koin and asks it to load data for that type. It then passes the view
 * model's current state, an event callback and the effect flow down through ScreenSkeleton to
 * ScreenContent. Taps on either row send an event back through setEvent only when
 * state.isCurrentManager is true, and the same flag decides whether the row arrows are drawn.
 */
package com.im.yxt.ui.screen.message.group.introduction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color as ResColor
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel


/**
 * This is the navigation entry point. The route arguments decide what to load, and the view model
 * owns the state the screen renders.
 */
@Composable
fun IntroductionScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The type is decoded from the back stack entry's argument bundle by the route definition's
    // args parser, so it matches whatever the caller put into the route.
    val type = RouterConst.MainSite.RoutCompose.introductionScreenRoute.args(navBackStackEntry.arguments).type

    val viewModel: IntroductionViewModel = koinViewModel(parameters = KoinUserParams)
    // The key is a constant string, so initData runs once each time this composable enters
    // composition and is not repeated on recomposition.
    LaunchedEffect("IntroductionScreen") {
        viewModel.initData(type)
    }

    // The state is read from viewState.value here and handed down as a plain value. The children
    // never touch the view model directly.
    ScreenSkeleton(
        state = (viewModel.viewState.value),
        setEvent = { viewModel.setEvent(it) },
        effect = viewModel.effect
    )
}

/**
 * Stacks the skinned background, the title bar page and the content area, all anchored at the top
 * start. The same skin colour is used for both the background and the title bar.
 */
@Composable
private fun ScreenSkeleton(
    state: IntroductionContract.State,
    setEvent: (IntroductionContract.Event) -> Unit,
    effect: Flow<IntroductionContract.Effect>?
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(
            backgroundColor = AppTheme.colors.color_background_skin().ResColor()
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                KTitleBarPage(
                    topAppBar = lambda2,
                    backgroundColor = AppTheme.colors.color_background_skin().ResColor()
                ) {
                    //视图区域
                    ScreenContent(
                        state = state,
                        setEvent = setEvent,
                        effect = effect
                    )
                }
            }
        }
    }
}

@Composable
private fun ScreenContent(
    state: IntroductionContract.State,
    setEvent: (IntroductionContract.Event) -> Unit,
    effect: Flow<IntroductionContract.Effect>?
) {
    // These locals are declared for use inside the content column.
    val mContext = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_secondary50_skin().ResColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //我的群昵称
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(47.dp)
                .background(AppTheme.colors.color_background_skin().ResColor())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    // Non-managers can still tap the row, but the tap sends nothing.
                    if (state.isCurrentManager) {
                        // Calling apply with setEvent passes the event object as the function's
                        // argument, so this is the same as setEvent(GotoUpdateGroupName).
                        IntroductionContract.Event.GotoUpdateGroupName.apply(setEvent)
                    }
                }
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "群昵称",
                modifier = Modifier,
                color = AppTheme.colors.color_text_skin().ResColor(),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The weighted spacer takes all spare width, which pushes the nickname and the arrow
            // to the row's end edge.
            Spacer(modifier = Modifier.weight(1f))
            // The nickname is kept to one line and cut off with an ellipsis, so a long name cannot
            // grow the 47dp row.
            Text(
                text = state.displayName,
                modifier = Modifier.padding(end = 5.dp),
                color = Color(0xFF959595),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The arrow follows the same manager check as the tap handler, so it appears only
            // where a tap does something.
            if (state.isCurrentManager) {
                Image(
                    painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                    contentDescription = "arrow",
                    modifier = Modifier.size(12.dp)
                )
            }
        }
//        分割线
        Box(
            modifier = Modifier.padding(horizontal = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The divider sits inside 15dp horizontal padding, so it is inset to line up with the
            // row text.
            KHorizontalDivider()
        }
//        群组简介
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.color_background_skin().ResColor())
                .padding(bottom = 5.dp)
                .clickableAntiShake {
                    // The same manager check as the nickname row applies here, sending
                    // GotoUpdateGroupDesc through setEvent.
                    if (state.isCurrentManager) {
                        IntroductionContract.Event.GotoUpdateGroupDesc.apply(setEvent)
                    }
                }
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(top = 9.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群组简介",
                    modifier = Modifier,
                    color = AppTheme.colors.color_text_skin().ResColor(),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The arrow here is 14dp, while the nickname row uses 12dp.
                if (state.isCurrentManager) {
                    Image(
                        painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                        contentDescription = "arrow",
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
            // A null description becomes empty through orEmpty, and ifEmpty then swaps in the
            // placeholder. There is no maxLines, so a long description wraps over as many lines as
            // it needs.
            Text(
                // 无简介时显示占位文案
                text = state.groupInfo.description.orEmpty().ifEmpty { "群主很懒，还没有群组简介" },
                modifier = Modifier.padding(horizontal = 15.dp),
                color = Color(0xFF959595),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * 预览
 */
@Preview
@Composable
private fun IntroductionScreenPreview() {
    // The preview renders a default State with no effect flow and ignores all events.
    ScreenSkeleton(setEvent = {}, state = IntroductionContract.State(), effect = null)
}
