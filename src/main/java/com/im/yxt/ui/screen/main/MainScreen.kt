/*
 * Builds the main tabbed screen. A bottom bar drives a nested navigation host whose four routes
 * map to tabs, and teenager-mode, identity and forced-offline dialogs are layered above it.
 * MainScreen creates the view model, starts data loading and the notification permission request,
 * and turns forced-offline effects into dialog state. MainScreenSkeleton keeps the selected tab in
 * step with bar taps, with the current route and with jump requests posted through
 * MainJumpUtils.mainTabIndex. All of these go through navTo, which pops back to the graph start so
 * tabs never pile up. PopApp makes back finish the activity only on a second press.
 */
package com.im.yxt.ui.screen.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.hjq.toast.Toaster
import com.im.yxt.router.register.registerMainRouter
import com.im.yxt.ui.theme.permission.rememberNotificationPermissionRequester
import com.im.yxt.widget.KAppNavHost
import com.im.yxt.widget.dialog.IdentifyDialog
import com.im.yxt.widget.dialog.NormalDialog
import com.im.yxt.widget.dialog.TeenagerModeDialog
import com.calnovo.site_config.SiteManager
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreen(controller: NavHostController, showPageIndex: Int) {
    // A nested controller, remembered across recompositions, hosts the tab routes; the skeleton,
    // bottom bar, jump effect and NavGraph all navigate with this one instance.
    val navController = rememberNavController()

    val viewModel: MainViewModel = koinViewModel()
    // 通知权限请求器
    val requester = rememberNotificationPermissionRequester()

    // The constant key runs this block once per entry into composition, not on recomposition; the
    // lambda passed to the requester runs only after the notification permission is granted.
    LaunchedEffect("MainScreen") {
        viewModel.initData()
        requester.requestPermissionAndRun {
            // 权限已授予
            println("通知权限已允许")
        }
    }
    // 强制下线：弹出强制下线弹框
    LaunchedEffect(viewModel) {
        // Collection suspends for as long as this effect lives; only ShowForcedOfflineDialog is
        // acted on here, and every other effect type passes through untouched.
        viewModel.effect.collect {
            if (it is MainContract.Effect.ShowForcedOfflineDialog) viewModel.forceOfflineDialog(it.message)
        }
    }

    MainScreenSkeleton(
        navController,
        { viewModel.setEvent(it) },
        viewModel.viewState.value,
        viewModel.effect,
    )
}

@Composable
private fun MainScreenSkeleton(
    controller: NavHostController?,
    onEvent: (MainContract.Event) -> Unit,
    state: MainContract.State,
    flow: Flow<MainContract.Effect>?,
) {
    // Installs the double-press exit handler whenever the skeleton is composed, including in
    // preview, where PopApp returns early.
    PopApp()
    // 响应MainJumpUtils发起的Tab跳转
    controller?.apply {
        // Keyed on the requested index, so a new request reruns the effect; resetting to -1
        // changes the key again, which lets a later request for the same tab fire. Example: set 2,
        // navigate to contract_screen, reset to -1, rerun skipped by the check.
        LaunchedEffect(MainJumpUtils.mainTabIndex.value) {
            if (MainJumpUtils.mainTabIndex.value != -1) { // 初始值-1时不跳转
                gotoIndex(this@apply, MainJumpUtils.mainTabIndex.value)
                MainJumpUtils.mainTabIndex.value = -1  // Reset after navigation
            }
        }
    }

    // 选中的tab，默认值是CHATS，使用持久化状态管理
    val selectType = rememberSaveable { mutableStateOf(MainTabType.CHATS) }
    // 监听路由变化
    val navBackStackEntry = controller?.currentBackStackEntryAsState()
    // Null when there is no controller, as in preview; the effect below then matches nothing and
    // the saved selection stays.
    val currentRoute: String? = navBackStackEntry?.value?.destination?.route
    // 监听路由变化并更新 selectType
    LaunchedEffect(currentRoute) {
        // Routes outside the four tabs leave the selection unchanged, so the last tab stays
        // highlighted.
        when (currentRoute) {
            "main/site/mine_screen" -> selectType.value = MainTabType.MINE
            "main/site/friend_screen" -> selectType.value = MainTabType.FRIENDS
            "main/site/contract_screen" -> selectType.value = MainTabType.CONTRACT
            "main/site/chat_list_screen" -> selectType.value = MainTabType.CHATS
            else -> {}
        }
    }

    MainScreenShell(
        state = state, onEvent = onEvent, selectType = selectType
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(), bottomBar = {
                Box(contentAlignment = Alignment.TopStart) {
                    MainBottomBar(
                        controller,
                        selectType.value,
                        state.unreadMsgCount, // 新消息数量
                        state.applyNotReadCount, // 好友申请未读数量
                        getMainIconSize(), // 图标大小
                        state.isRealUser
                    ) { route, tabItem ->
                        selectType.value = tabItem
                        // The selection is set before navigating so the bar highlights at once;
                        // the resulting route change then resolves to the same tab in the effect
                        // above.
                        onEvent(MainContract.Event.TabBarClickEvent(tabItem))
                        navTo(controller, route)
                        // Every tab except CHATS also asks for unread counts to be refreshed.
                        if (tabItem != MainTabType.CHATS) {
                            // 虽然跳转到新的主页tab，但是要刷新页面各种未读
                            onEvent(MainContract.Event.RefreshUnReadMsgCountEvent)
                        }
                    }
                    // BottomBar上的遮罩，点击后隐藏
                    if (BottomBarScrimState.isVisible.value) {
                        // Drawn after the bar inside a TopStart box, so this 60dp strip sits over
                        // the bar's top edge; indication is null so a tap shows no ripple and only
                        // hides the scrim.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(Color.Black.copy(alpha = 0.4f))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { BottomBarScrimState.hide() }))
                    }
                }
            }) {
            // Without a controller, as in preview, the content area stays empty and only the bar
            // is drawn.
            if (controller != null) {
                NavGraph(controller)
            }
        }
    }
}

/**
 * Content is drawn first and each dialog after it, so dialogs sit above the screen in the Box; the
 * default selectType is a fresh, unremembered state used only when a caller omits it.
 */
@Composable
private fun MainScreenShell(
    state: MainContract.State,
    // 事件
    onEvent: (MainContract.Event) -> Unit,
    selectType: MutableState<MainTabType> = mutableStateOf(MainTabType.CHATS),
    content: @Composable () -> Unit,
) {

    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {

        content()

        if (state.isShowDialogTeenagerMode) {
            TeenagerModeDialog(onCloseMode = {
                onEvent(MainContract.Event.OnTeenagerModeDialogCloseMode)
            }, onInputPwdContinue = {
                onEvent(MainContract.Event.OnTeenagerModeDialogInputPwdContinue)
            }, onDismiss = {
                onEvent(MainContract.Event.OnDismissTeenagerMode)
            })
        }

        // 实名认证气泡
        if (!state.isIdentified) {
            IdentifyDialog(onIdentify = {
                onEvent(MainContract.Event.GotoIdentify)
            }, onDismiss = {
                onEvent(MainContract.Event.OnDismissTeenagerMode)
            })
        }

        // 强制下线弹窗
        if (state.isShowDialogUserBanned) {
            // 强制下线原因
            val reason = state.forcedOfflineContent
            // Confirm and dismiss send different events; cancel sends the same event as dismiss.
            NormalDialog(
                title = "强制下线通知",
                content = reason, // 原因
                negativeButtonText = "",
                autoCloseOnConfirm = true,
                onConfirm = {
                    onEvent(MainContract.Event.OnConfirmUserBanned)
                },
                onDismiss = {
                    onEvent(MainContract.Event.OnDismissUserBanned)
                },
                onCancel = {
                    onEvent(MainContract.Event.OnDismissUserBanned)
                },
            )

        }

    }
}

/**
 * Maps 0 to chats, 1 to friends, 2 to contacts and 3 to mine; any other index does nothing.
 */
private fun gotoIndex(navHostController: NavHostController, showPageIndex: Int) {
    when (showPageIndex) {
        0 -> navTo(navHostController, "main/site/chat_list_screen")
        1 -> navTo(navHostController, "main/site/friend_screen")
        2 -> navTo(navHostController, "main/site/contract_screen")
        3 -> navTo(navHostController, "main/site/mine_screen")
    }
}

private fun navTo(navHostController: NavHostController?, route: String) {
    if (null == navHostController) {
        return
    }
    // Reading graph throws IllegalStateException before the NavHost has set one, so an early
    // request is dropped instead of crashing.
    val navGraph: NavGraph = try {
        navHostController.graph
    } catch (e: IllegalStateException) {
        return
    }
    // Example: on chats, tap mine, then friends; each tap pops back to the chat list start, saving
    // the popped tab's state, then pushes the new route; tapping mine again restores its saved
    // state, and single-top stops a reselected tab from stacking twice.
    navHostController.navigate(route) {
        // Pop up to the start destination of the graph to
        // avoid building up a large stack of destinations
        // on the back stack as users select items
        popUpTo(navGraph.findStartDestination().id) {
            saveState = true
        }
        // Avoid multiple copies of the same destination when
        // reselecting the same item
        launchSingleTop = true
        // Restore state when reselecting a previously selected item
        restoreState = true
    }
}

private fun getMainIconSize(): Dp {
    // Icons are 36dp on the Y5 platform and 24dp everywhere else.
    return if (SiteManager.isY5Platform()) 36.dp else 24.dp
}

@Composable
fun NavGraph(navHostController: NavHostController) {
    // The start route is the chat list, matching the CHATS default selection; registerMainRouter
    // adds the destinations to this graph.
    KAppNavHost(
        navHostController = navHostController, startRoute = "main/site/chat_list_screen", builder = {
            registerMainRouter(builder = this, navController = navHostController)
        })
}

@Composable
private fun PopApp() {
    // Skipped in preview, where the context is not an Activity and the cast below would fail.
    if (LocalInspectionMode.current) return

    // 记录上次按下返回键的时间
    var lastPressedTime by remember { mutableLongStateOf(0L) }
    val context = LocalContext.current
    // Throws ClassCastException if composed under a context that is not an Activity.
    val activity = context as Activity
    // 两秒内再次按返回键则退出
    BackHandler(true) {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms is
        // 1500 ms later and finishes; one at 12500 ms instead toasts again and resets the time.
        // Starting from 0, the first press always toasts.
        if (System.currentTimeMillis() - lastPressedTime < 2000) {
            activity.finish()
        } else {
            Toaster.show("再按一次退出程序")
            lastPressedTime = System.currentTimeMillis()
        }
    }
}

@Preview(
    showSystemUi = true,
    showBackground = true,
)
@Composable
private fun BottomBarPreview() {
    // Only the friend-request count is set; every other field keeps its default, so the badge is
    // shown on an otherwise empty bar.
    val state = MainContract.State(
        applyNotReadCount = 3
    )
    MainScreenSkeleton(
        null,
        {},
        state = state,
        flow = null
    )
}
