package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
fun CollectScreen(navHostController: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The collect type comes from this back-stack entry's route arguments, so each navigation
    // entry keeps its own type.
    val collectType =
        RouterConst.MainSite.RoutCompose.collectScreenRoute.args(bundle = navBackStackEntry.arguments).type
    val vm = koinViewModel<CollectViewModel>(parameters = { parametersOf() })
    // The constant key makes initData run only once while this screen stays in composition, so
    // recomposition does not reload it. A later change to collectType would not restart it either.
    LaunchedEffect(key1 = "CollectScreen") {
        vm.initData(type = collectType)
    }

    // The cast throws a ClassCastException if viewState ever holds something other than
    // CollectContract.State.
    val state = vm.viewState.value as CollectContract.State
    val effect = vm.effect
    ScreenSkeleton(state, {
        vm.setEvent(it)
    }, effect)
}

@Composable
private fun ScreenSkeleton(
    state: CollectContract.State, event: (CollectContract.Event) -> Unit,
    effectFlow: Flow<CollectContract.Effect>
) {
    DisposableEffect(Unit) {
        onDispose { }
    }
    Box(
        modifier = Modifier
            .fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {

        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(
                modifier = Modifier
                    .fillMaxSize(), contentAlignment = Alignment.TopStart
            ) {
                KTitleBarPage(topAppBar = { }, backgroundColor = Color(AppTheme.colors.color_background_skin())) {
                    CollectContent(state = state, event = event, effectFlow = effectFlow)
                }
            }
        }
    }
}
