/*
 * Builds a Compose screen that reads a peer id from the navigation back-stack arguments, passes it
 * once to a Koin-provided XViewModel, and renders that view model's current state. XScreen
 * collects the state, the setEvent callback and the effect flow, then hands all three down through
 * ScreenSkeleton, which draws the skinned background and a title-bar page with an empty top bar
 * slot, into ScreenContent, which lays out a top-aligned column. The preview supplies a default
 * state, a no-op event handler and no effect flow.
 */
package com.im.yxt.ui.screen.main.moban

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun XScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    val route = RouterConst.MainSite.RoutCompose.groupFileShareRoute
    // The entry's arguments are parsed with the groupFileShareRoute definition, and peerId is read
    // from that parsed result.
    val backEntryRoute = route.args(navBackStackEntry.arguments)
    val peerId = backEntryRoute.peerId

    val viewModel = koinViewModel<XViewModel>(parameters = { parametersOf() })
    // A constant key makes initData run only when the screen first enters composition, not on each
    // recomposition, so a changed peerId alone does not reload it.
    LaunchedEffect(key1 = "XScreen") {
        viewModel.initData(peerId)
    }
    val state = viewModel.viewState.value
    ScreenSkeleton(state = state, event = viewModel::setEvent, effectFlow = viewModel.effect)
}

@Composable
private fun ScreenSkeleton(
    state: XContract.State,
    event: (XContract.Event) -> Unit,
    effectFlow: Flow<XContract.Effect>?
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                KTitleBarPage(
                    topAppBar = {
                    },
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
    state: XContract.State,
    event: (XContract.Event) -> Unit,
    effectFlow: Flow<XContract.Effect>?
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

    }
}

@Preview
@Composable
private fun ScreenPreview() {
    // The preview passes null for effectFlow, which is why both composables accept a nullable
    // flow.
    val state = XContract.State()
    ScreenSkeleton(
        state,
        { },
        null
    )
}
