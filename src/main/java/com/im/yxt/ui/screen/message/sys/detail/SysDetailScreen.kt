/*
 * Shows the detail page of one system message. The route's type argument is read from the
 * back-stack entry, and a view model keyed on the logged-in user id comes from Koin. That view
 * model is told to load data for that type once. Its current state, an event callback and its
 * effect flow then pass down through a skeleton of skin-coloured background and title bar into a
 * scrolling column. The column shows the message title above its rich-text body.
 */
package com.im.yxt.ui.screen.message.sys.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.network.entity.SystemBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.RichText

import kotlinx.coroutines.flow.Flow

import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SysDetailScreen(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // The route helper parses the entry's argument bundle, and only its type field is kept to
    // select which message to load.
    val type = RouterConst.MainSite.RoutCompose.sysDetailRoute.args(navBackStackEntry.arguments).type
    // When no one is logged in or the user id is null, an empty string is passed as the view
    // model's parameter instead.
    val viewModel = koinViewModel<SysDetailViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // A constant key makes initData run when the screen first enters composition, not on every
    // recomposition; a new type for the same composition would not restart it.
    LaunchedEffect("SysDetailScreen") {
        viewModel.initData(type)
    }
    // Events from the UI are forwarded unchanged to setEvent, so the child composables never touch
    // the view model directly.
    ScreenSkeleton(viewModel.viewState.value, { viewModel.setEvent(it) }, viewModel.effect)
}

@Composable
private fun ScreenSkeleton(
    state: SysDetailContract.State,
    event: (SysDetailContract.Event) -> Unit,
    effectFlow: Flow<SysDetailContract.Effect>?,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The same skin background colour is applied here, on the title bar and on the content
        // column, so no layer shows a different shade.
        KBackground(
            Color(
                AppTheme.colors.color_background_skin()
            )
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                KTitleBarPage(
                    Modifier,
                    {},
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, event, effectFlow)
                }
            }
        }
    }
}


@Composable
private fun ScreenContent(
    state: SysDetailContract.State,
    event: (SysDetailContract.Event) -> Unit,
    effectFlow: Flow<SysDetailContract.Effect>?
) {
    // Vertical scrolling lets a long message body extend past the screen height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin()))
            .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The divider sits outside the padded column, so it spans the full width under the title
        // bar.
        EDivider()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp, vertical = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = state.systemBean.title, modifier = Modifier, color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp, fontWeight = FontWeight.W500, overflow = TextOverflow.Ellipsis
            )
            // The body is rendered with links in blue, 15dp below the title, in the weaker text
            // colour at 14sp.
            RichText(
                state.systemBean.content, modifier = Modifier.padding(top = 15.dp),
                defaultColor = Color(AppTheme.colors.color_text_weak_skin()), defaultFontSize = 14.sp, linkColor = ComposeColor.Blue
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ScreenPreview() {
    // The preview supplies a fixed State, a no-op event handler and a null effect flow, so no view
    // model or Koin setup is needed.
    ScreenSkeleton(
        SysDetailContract.State(
            systemBean = SystemBean(
                0,
                "去“好利来”一定要记得这几样！我愿称之为甜品界的白月光！！！",
                "这龙眼跟荔枝还挺像的，在奶油顶上放了几颗去核的新鲜荔枝跟柠檬，柠檬给来当装饰的给蛋糕带的口",
                "https://img.yzcdn.cn/vant/cat.jpeg",
                "期就给大家分享一下  好利来那些好吃的甜品吧  有挺久没写了  那么又有了那些  可以冲的甜品蛋糕呢  快往下堪堪叭",
                "2025-10-10 10:10:10"
            )
        ),
        {},
        null
    )
}
