/*
 * Central navigation helper that drives the app's NavController, obtained through
 * NavigationFragmentUtils, by turning screen arguments into route strings with RouterConst routes
 * and bundleOf. Many goto methods first store a larger object (user, group, message, system or
 * contract bean, forwarded messages, web URL) in a static holder on another utils object, then
 * navigate; the destination screen reads that holder, so the assignment must come before the
 * navigate call. The three back methods share one timestamp, so they throttle each other, and
 * gotoMessageScreen has its own debounce timestamp. The two "safe" methods try to pop to an
 * existing entry first and only then navigate while clearing the stack to the graph root. Most
 * methods do nothing when no NavController is found.
 */
package com.im.yxt.ui.screen.main

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.os.bundleOf
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.SystemBean
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.common.utils.OpenBrowserUtil
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.mine.MineUtils
import com.im.yxt.ui.screen.main.moments.ContractUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.forward.ForwardUtils
import com.im.yxt.ui.screen.message.group.GroupUtils
import com.im.yxt.ui.screen.message.qr.QRUtils
import com.im.yxt.ui.screen.message.sys.SysMsgUtils
import com.im.yxt.ui.screen.web.WebViewUtils
import timber.log.Timber

/**
 * Singleton, so the tab index, throttle timestamps and flags below are shared by every caller in
 * the process.
 */
object MainJumpUtils {
    /**
     * Compose state, so screens reading it recompose when it changes. It starts at -1.
     * backToMainClearAllSafe and navigateAndPopSelf (for main routes) set it to 0, and
     * gotoMainSite sets it to the requested index.
     */
    val mainTabIndex: MutableState<Int> = mutableIntStateOf(-1)  //MainScreen显示的tab序号
    /**
     * Wall-clock time of the last accepted back action, shared by all three back methods. For
     * example, after popBackStack accepted at 5000 ms, a doublePopBackStack at 5800 ms is ignored
     * because 800 is not greater than 1000.
     */
    var lastExecuteClickBack = 0L
    var forcedOffline = false

    // 最近一次触发 gotoMessageScreen 的时间戳
    @Volatile
    private var lastNavigateMessageTime = 0L

    // 标记正在处于登录相关跳转中
    @Volatile
    var isLoginTransition = false

    /**
     * 进入主页面
     */
    fun gotoMainScreen() {
        // Always passes showMainIndex 0 in the route and leaves mainTabIndex unchanged.
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.mainScreenRoute.routeWithArgs(
                bundleOf(
                    "showMainIndex" to 0
                )
            )
        )
    }

    /**
     * 进入下一个页面
     */
    fun navigate(router: String, singleTop: Boolean = true) {
        // With singleTop true, navigating to the route already on top reuses that entry instead of
        // stacking a second copy.
        NavigationFragmentUtils.findNavController()?.navigate(router) {
            this.launchSingleTop = singleTop
        }
    }

    /**
     * 回退上一个页面
     */
    fun popBackStack() {
        //1秒内只响应一次
        if (System.currentTimeMillis() - lastExecuteClickBack > 1000L) {
            // The timestamp is taken before popping, so the next second of clicks is dropped even
            // if this pop finds nothing to remove.
            lastExecuteClickBack = System.currentTimeMillis()
            NavigationFragmentUtils.findNavController()?.popBackStack()
        }
    }

    /**
     * 回退两次页面
     */
    fun doublePopBackStack() {
        // Both pops count as one throttled action, so one accepted call removes two entries.
        if (System.currentTimeMillis() - lastExecuteClickBack > 1000L) {
            lastExecuteClickBack = System.currentTimeMillis()
            NavigationFragmentUtils.findNavController()?.popBackStack()
            NavigationFragmentUtils.findNavController()?.popBackStack()
        }
    }

    /**
     * 回退到指定页面
     */
    fun popBackStack(destinationId: Int, inclusive: Boolean) {
        // When inclusive is true the entry with destinationId is removed as well. When it is
        // false, that entry ends up on top.
        if (System.currentTimeMillis() - lastExecuteClickBack > 1000L) {
            lastExecuteClickBack = System.currentTimeMillis()
            NavigationFragmentUtils.findNavController()?.popBackStack(destinationId, inclusive)
        }
    }

    /**
     * 全部回退到首页（安全版）：
     * - 优先策略：尝试 popBackStack(MainScreen) → 回退栈里直接存在即可直接弹出
     * - 退化策略：直接 navigate(MainScreen) 并用 popUpTo(nav.graph.id, inclusive=false) 清掉大多数历史
     * - 最终兜底：回启动页 StartScreen
     */
    fun backToMainClearAllSafe() {
        // With no controller the method returns before touching the tab index.
        val nav = NavigationFragmentUtils.findNavController() ?: return
        try {
            // Resetting the tab comes first, so it also applies on the early return below when
            // main is already current.
            mainTabIndex.value = 0
        } catch (_: Throwable) {
        }

        val baseMainRoute = RouterConst.MainSite.RoutCompose.mainScreenRoute.route()
        // If the argument-rule route cannot be built, the empty string turns off both rule-based
        // steps below, through the isNotBlank check and the null filter in candidateRoutes.
        val argumentRuleMainRoute = runCatching {
            RouterConst.MainSite.RoutCompose.mainScreenRoute.routeWithArgsRule()
        }.getOrDefault("")

        val currentRoute = nav.currentDestination?.route
        // A route that begins with the base main route, for example the base plus an argument
        // suffix, also counts as already being on main.
        val currentRouteIsMain = currentRoute == baseMainRoute ||
                (currentRoute != null && currentRoute.startsWith(baseMainRoute))
        if (currentRouteIsMain) {
            return
        }

        // 优先尝试直接从已有回退栈弹出
        val popQuick = runCatching { nav.popBackStack(baseMainRoute, false) }
            .onFailure { t -> Timber.w(t, "popBackStack(baseRoute) failed: $baseMainRoute") }
            .getOrDefault(false)
        // popBackStack(route, false) returns true only when a matching entry exists on the stack.
        // That entry stays on top because inclusive is false.
        if (popQuick) return

        // 如回退栈无匹配项，再尝试通过带参数规则弹回
        if (argumentRuleMainRoute.isNotBlank()) {
            // Second pop attempt with the argument pattern, for when the stack entry is registered
            // under the templated route rather than the bare one.
            val popByRule = runCatching { nav.popBackStack(argumentRuleMainRoute, false) }
                .onFailure { t -> Timber.w(t, "popBackStack(patternRoute) failed: $argumentRuleMainRoute") }
                .getOrDefault(false)
            if (popByRule) return
        }

        // 依次尝试带参数规则路由和 baseRoute，显式跳转并清除历史
        val candidateRoutes = listOfNotNull(
            if (argumentRuleMainRoute.isBlank()) null else argumentRuleMainRoute,
            baseMainRoute
        )
        // Tries the rule route first, then the base route. Each attempt navigates while popping up
        // to the graph root (kept), so the earlier history is cleared.
        for (route in candidateRoutes) {
            try {
                nav.navigate(route) {
                    launchSingleTop = true
                    popUpTo(nav.graph.id) { inclusive = false }
                }
                // Stops at the first route that navigates, so the base route is not pushed on top
                // of a successful rule route.
                return
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "navigate with popUpTo(nav.graph.id) failed for route=$route")
            } catch (e: Throwable) {
                Timber.w(e, "navigate failed for route=$route")
            }
        }

        // 救援：回起始页并清栈
        val navigateStartSucceeded = runCatching {
            // Last resort: go to the start screen with the same stack clearing.
            nav.navigate("main/site/start_screen") {
                launchSingleTop = true
                popUpTo(nav.graph.id) { inclusive = false }
            }
        }.onFailure {
            Timber.e(it, "final fallback navigate failed to main/site/start_screen, try simple navigate")
        }.isSuccess
        // If even that navigate threw, try a plain navigate without popUpTo. Its failure is
        // swallowed with no log.
        if (!navigateStartSucceeded) {
            runCatching {
                nav.navigate("main/site/start_screen") {
                    launchSingleTop = true
                }
            }
        }
    }

    /**
     * 返回到登录页面并清理回退栈（安全版）。
     *
     * 采用“尝试直接弹出 -> 如失败再导航并清空到图根”的组合策略。
     *
     * @param interceptOnStart 若当前已在启动页，是否要拦截本次返回登录页操作，默认为 true。
     */
    fun backToLoginAndClearStack(interceptOnStart: Boolean = true) {
        val nav = NavigationFragmentUtils.findNavController() ?: return
        val currentDestination = nav.currentDestination?.route
        // By default a request made while on the start screen is ignored, leaving the start flow
        // in place.
        if (interceptOnStart && currentDestination == "main/site/start_screen") return
        val loginRoute = "main/site/login_screen"
        if (currentDestination == loginRoute) {
            return
        }

        // 若回退栈中已有登录页，优先弹栈返回
        val hasLoginInBackStack = try {
            // Returns false when the login screen is not on the stack. Exceptions are also treated
            // as not found, so control falls through to navigation.
            nav.popBackStack(loginRoute, false)
        } catch (_: Exception) {
            false
        }
        if (hasLoginInBackStack) {
            return
        }

        // 兜底：未命中栈内页时，清栈并导航到登录页
        try {
            // Clears everything above the graph root and puts login on top. launchSingleTop avoids
            // a duplicate when login is already on top.
            nav.navigate(loginRoute) {
                launchSingleTop = true
                popUpTo(nav.graph.id) { inclusive = false }
            }
        } catch (_: Exception) {
            // If the clearing navigate throws, retry without popUpTo, which keeps the history. A
            // second failure is silently ignored.
            try {
                nav.navigate(loginRoute) {
                    launchSingleTop = true
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 主界面
     */
    fun gotoMainSite(index: Int? = 0) {
        // orZero maps null to 0, so gotoMainSite(null) selects tab 0 and gotoMainSite(2) selects
        // tab 2. The route argument below is still showMainIndex 0 either way.
        mainTabIndex.value = index.orZero()
        // Pops to the argument route if it is on the stack, otherwise pushes it. The base-route
        // pop that follows then removes anything above a base-route entry; it returns false
        // silently when there is none.
        discardUntil(
            RouterConst.MainSite.RoutCompose.mainScreenRoute.routeWithArgs(
                bundleOf(
                    "showMainIndex" to 0
                )
            )
        )

        val route = RouterConst.MainSite.RoutCompose.mainScreenRoute.route()
        NavigationFragmentUtils.findNavController()?.popBackStack(route, false)
    }

    /**
     * 进入下一个页面并移除来时的页面
     */
    fun navigateAndPopSelf(router: String) {
        //跳转主页面时重置tab序号
        if (router.startsWith(RouterConst.MainSite.RoutCompose.mainScreenRoute.route())) {
            // A route starting with the main route resets the tab so the main screen opens on tab
            // 0.
            mainTabIndex.value = 0
        }
        try {
            NavigationFragmentUtils.findNavController()?.let { nav ->
                nav.navigate(route = router) {
                    // inclusive = true also removes the graph's start entry, so the new route
                    // becomes the only entry and back leaves the graph. Exceptions such as an
                    // unknown route are swallowed, and no navigation or log happens.
                    popUpTo(nav.graph.id) { inclusive = true }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Pop to the route, keeping it on top. Only if it is absent from the stack is it pushed,
     * without clearing anything beneath.
     */
    fun discardUntil(router: String) {
        NavigationFragmentUtils.findNavController()?.apply {
            let { if (!it.popBackStack(router, false)) it.navigate(router) }
        }
    }

    /**
     * 跳转浏览器
     */
    fun gotoBrowser(context: Context, url: String) {
        // Opens the URL through OpenBrowserUtil and does not involve the NavController.
        OpenBrowserUtil.open(context, url)
    }

    /**
     * 进入登录页面
     */
    fun gotoLoginScreen(interceptOnStart: Boolean = true) {
        // let is called without ?., so it also runs when the route is null. Null never equals the
        // start route, so that case passes. The return inside the inline let exits
        // gotoLoginScreen.
        NavigationFragmentUtils.findNavController()?.currentDestination?.route.let {
            if (interceptOnStart && it == "main/site/start_screen") return
        }
        val currentRoute = NavigationFragmentUtils.findNavController()?.currentDestination?.route
        if (currentRoute == "main/site/login_screen") {
            return
        }
        // Unlike backToLoginAndClearStack, there is no pop attempt and no try/catch here, so a
        // navigate exception reaches the caller.
        NavigationFragmentUtils.findNavController()?.let { nav ->
            nav.navigate("main/site/login_screen") {
                launchSingleTop = true
                popUpTo(nav.graph.id) { inclusive = false }
            }
        }
    }

    /**
     * 进入设置页面
     */
    fun gotoSettingScreen(userInfo: UserInfoBean) {
        // The setting screen reads the user from MineUtils, so the assignment must come before
        // navigating.
        MineUtils.userInfo = userInfo     //设置当前用户信息
        navigate("main/site/mine/setting_screen")
    }

    /**
     * 进入消息记录
     */
    fun gotoMessageScreen(
        peerId: Long,
        chatType: Int,
        chatName: String,
        serverMessageId: Long = 0,
        serverMessageSeq: Long = 0,
        searchMessageId: Long = 0
    ) {
        // 防抖：500ms内仅触发一次
        val nowTime = System.currentTimeMillis()
        // 500 ms debounce. A call at 10000 is accepted; one at 10300 is dropped (300 < 500); one
        // at 10500 passes (500 is not < 500).
        if (nowTime - lastNavigateMessageTime < 500) {
            return
        }
        // The timestamp is recorded before the controller lookup, so a call that finds no
        // controller still blocks the next 500 ms.
        lastNavigateMessageTime = nowTime
        val navController = NavigationFragmentUtils.findNavController() ?: return
        try {
            // The three id arguments default to 0. Only IllegalArgumentException, such as an
            // unmatched route, is caught and logged; other exceptions propagate.
            navController.navigate(
                RouterConst.MainSite.RoutCompose.messageScreenRoute.routeWithArgs(
                    bundleOf(
                        "chatId" to peerId,
                        "chat_type" to chatType,
                        "chat_name" to chatName,
                        "chat_message_id" to serverMessageId,
                        "chat_seq_id" to serverMessageSeq,
                        "search_message_id" to searchMessageId
                    )
                )
            )
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "gotoMessageScreen navigate failed")
        }
    }

    /**
     * 进入群设置页面
     */
    fun gotoGroupSettingScreen(groupId: String) {
        // Passes only the group id; unlike the other group screens, no holder is set here.
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.groupSettingScreen.routeWithArgs(
                bundleOf(
                    "group_id" to groupId
                )
            )
        )
    }

    /**
     * 进入群成员页面
     */
    fun gotoGroupMemberScreen(groupId: String, groupInfo: GroupBean) {
        // The group object reaches the destination through GroupUtils.groupInfo, not route
        // arguments. Every later call that sets this holder replaces it for all screens reading
        // it.
        GroupUtils.groupInfo = groupInfo
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.groupMemberScreen.routeWithArgs(
                bundleOf(
                    "group_id" to groupId
                )
            )
        )
    }

    /**
     * 进入群简介/群名称/群公告页面
     * @param type 页面类型
     * @param groupInfo 群信息
     */
    fun gotoGroupIntroductionScreen(type: Int, groupInfo: GroupBean) {
        GroupUtils.groupInfo = groupInfo
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.introductionScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入输入页面
     */
    fun gotoInputScreen(type: Int, content: String) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.inputScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type,
                    "input_content" to content
                )
            )
        )
    }

    /**
     * 进入文件管理页面
     * @param from 来源
     */
    fun gotoFileScreen(from: Int, item: MessageBean) {
        // The file and preview screens both read MessageUtils.jumpMessage, so opening one replaces
        // the message the other would show.
        MessageUtils.jumpMessage = item
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.fileScreenRoute.routeWithArgs(
                bundleOf(
                    "from" to from
                )
            )
        )
    }

    /**
     * 进入预览页面
     */
    fun gotoPreviewScreen(item: MessageBean) {
        // The preview route always carries type 0.
        MessageUtils.jumpMessage = item
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.previewScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to 0
                )
            )
        )
    }

    /**
     * 进入个人信息页面
     */
    fun gotoPersonInfoScreen(userId: String, source: Int) {
        // Person info uses the groupPersonInfoScreen route for every source value.
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.groupPersonInfoScreen.routeWithArgs(
                bundleOf(
                    "user_id" to userId,
                    "source" to source
                )
            )
        )
    }

    /**
     * 进入二维码页面
     */
    fun gotoQRScreen(type: Int, userInfo: UserInfoBean?, groupInfo: GroupBean?) {
        // Both holders are assigned even when null, so a value left from an earlier call is
        // replaced.
        QRUtils.userInfo = userInfo
        QRUtils.groupInfo = groupInfo
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.qrScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入扫描二维码页面 扫描二维码 找人 找群
     */
    fun gotoScanScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.scanScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入新朋友页面
     */
    fun gotoApplyFriendListScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.applyFriendListScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入群申请列表页面
     */
    fun gotoApplyGroupListScreen(type: Int, groupInfo: GroupBean) {
        GroupUtils.groupInfo = groupInfo
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.applyGroupListScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入群聊页面
     */
    fun gotoGroupListScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.groupListScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入收藏页面
     */
    fun gotoCollectScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.collectScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入转发消息页面
     */
    fun gotoForwardScreen(type: Int, msgs: List<MessageBean>) {
        // Clear followed by addAll leaves the shared list holding exactly msgs, in order, before
        // the forward screen reads it.
        ForwardUtils.forwardMessages.clear()
        ForwardUtils.forwardMessages.addAll(msgs)
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.forwardScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入选择聊天、好友页面
     */
    fun gotoChooseScreen(type: Int, chooseMode: Int, filterUserId: Long = 0) {
        // A filterUserId of 0 is the default when the caller gives none.
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.chooseScreenRoute.routeWithArgs(
                bundleOf(
                    "type" to type,
                    "choose_mode" to chooseMode,
                    "filter_user_id" to filterUserId
                )
            )
        )
    }
    /**
     * 进入选择群成员页面
     */
    fun gotoChooseMemScreen(groupId: Long, type: Int, chooseMode: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.chooseMemScreenRoute.routeWithArgs(
                bundleOf(
                    "group_id" to groupId,
                    "type" to type,
                    "choose_mode" to chooseMode
                )
            )
        )
    }

    /**
     * 添加好友
     */
    fun gotoAddFriend(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.addFriendRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    // 通用搜索：跳转到搜索页
    fun gotoSearchScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.searchRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    fun gotoFriendFilterScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.friendFilterRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入聊天记录页面
     */
    fun gotoRecord(chatType: Int, peerId: Long, chatName: String) {
        // The record routes use the key peerId, while gotoMessageScreen uses chatId. Each key must
        // match the argument name of its own route definition.
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.recordMessageRoute.routeWithArgs(
                bundleOf(
                    "chat_type" to chatType,
                    "peerId" to peerId,
                    "chat_name" to chatName
                )
            )
        )
    }

    /**
     * 进入图片视频记录页面
     */
    fun gotoRecordImgVideo(chatType: Int, peerId: Long, chatName: String) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.recordImgVideoRoute.routeWithArgs(
                bundleOf(
                    "chat_type" to chatType,
                    "peerId" to peerId,
                    "chat_name" to chatName
                )
            )
        )
    }

    /**
     * 进入文件记录页面
     */
    fun gotoRecordFileScreen(chatType: Int, peerId: Long, chatName: String) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.recordFileRoute.routeWithArgs(
                bundleOf(
                    "chat_type" to chatType,
                    "peerId" to peerId,
                    "chat_name" to chatName
                )
            )
        )
    }

    /**
     * 进入链接记录页面
     */
    fun gotoRecordLinkScreen(chatType: Int, peerId: Long, chatName: String) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.recordLinkRoute.routeWithArgs(
                bundleOf(
                    "chat_type" to chatType,
                    "peerId" to peerId,
                    "chat_name" to chatName
                )
            )
        )
    }

    /**
     * 进入群管理页面
     */
    fun gotoManageScreen(peerId: Long, groupInfo: GroupBean) {
        // The group object goes through the shared holder, and the id travels as chat_id in the
        // route.
        GroupUtils.groupInfo = groupInfo
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.manageGroupRoute.routeWithArgs(
                bundleOf(
                    "chat_id" to peerId
                )
            )
        )
    }

    /**
     * 进入群禁言页面
     */
    fun gotoMuteScreen(peerId: Long, groupInfo: GroupBean) {
        GroupUtils.groupInfo = groupInfo
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.muteRoute.routeWithArgs(
                bundleOf(
                    "chat_id" to peerId
                )
            )
        )
    }

    /**
     * 进入群管理员页面
     */
    fun gotoManagerScreen(peerId: Long, groupInfo: GroupBean) {
        GroupUtils.groupInfo = groupInfo      //设置当前群聊天信息
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.managerRoute.routeWithArgs(
                bundleOf(
                    "chat_id" to peerId
                )
            )
        )
    }

    /**
     * 进入群共享页面
     */
    fun gotoFileShareScreen(peerId: Long, groupInfo: GroupBean) {
        GroupUtils.groupInfo = groupInfo      //设置当前群聊天信息
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.groupFileShareRoute.routeWithArgs(
                bundleOf(
                    "chat_id" to peerId
                )
            )
        )
    }

    /**
     * 进入举报页面
     */
    fun gotoReportScreen(type: Int, peerId: Long) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.reportRoute.routeWithArgs(
                bundleOf(
                    "type" to type,
                    "chat_id" to peerId
                )
            )
        )
    }

    /**
     * 进入合同举报页面（对方用户）
     */
    fun gotoContractReportScreen(contractId: Long, respondentUserId: Long) {
        // Contract reports reuse the generic report route with type fixed at 3. The contract id is
        // carried in chat_id, and respondent_user_id is added.
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.reportRoute.routeWithArgs(
                bundleOf(
                    "type" to 3,
                    "chat_id" to contractId,
                    "respondent_user_id" to respondentUserId
                )
            )
        )
    }

    /**
     * 进入私聊设置页面
     */
    fun gotoPersonalSettingScreen(peerId: Long) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.personalSettingRoute.routeWithArgs(
                bundleOf(
                    "chat_id" to peerId
                )
            )
        )
    }

    /**
     * 进入我的用户信息页面
     */
    fun gotoMyUserInfoScreen(_myUserId: Long, userInfo: UserInfoBean) {
        // The user object goes through MineUtils.userInfo; only the id is put in the route.
        MineUtils.userInfo = userInfo     //设置当前用户信息
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.myUserInfoRoute.routeWithArgs(
                bundleOf(
                    "my_user_id" to _myUserId
                )
            )
        )
    }

    /**
     * 进入反馈页面
     */
    fun gotoFeedBackScreen(_myUserId: Long) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.feedBackRoute.routeWithArgs(
                bundleOf(
                    "my_user_id" to _myUserId
                )
            )
        )
    }

    /**
     * 进入注册页面
     */
    fun gotoRegisterScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.registerRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入webView页面
     */
    fun gotoWebViewScreen(title: String, url: String) {
        // The URL is passed through WebViewUtils.url rather than the route, and only the title is
        // a route argument.
        WebViewUtils.url = url
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.webViewRoute.routeWithArgs(
                bundleOf(
                    "title" to title
                )
            )
        )
    }

    /**
     * 进入忘记密码页面
     */
    fun gotoForgetPwdScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.forgetPwdRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入修改密码页面
     */
    fun gotoModifyPwdScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.modifyPwdRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入隐私设置页面
     */
    fun gotoPrivacySetScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.privacySetRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入黑名单页面
     */
    fun gotoBlackListScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.blackListRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入青少年模式页面
     */
    fun gotoTeenagerScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.teenagerRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入青少年模式密码页面
     */
    fun gotoTeenagerPwdScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.teenagerPwdRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入身份认证页面
     */
    fun gotoVerifyScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.verifyRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }
    /**
     * 进入实名认证页面
     */
    fun gotoIdentifyScreen(type: Int) {
        // Of the goto methods with route arguments, only this one and gotoMessageScreen catch
        // IllegalArgumentException from navigate; the others let it propagate.
        try {
            NavigationFragmentUtils.findNavController()?.navigate(
                RouterConst.MainSite.RoutCompose.identifyRoute.routeWithArgs(
                    bundleOf(
                        "type" to type
                    )
                )
            )
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "gotoIdentifyScreen navigate failed")
        }
    }

    /**
     * 进入系统消息页面
     */
    fun gotoSysScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.sysRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入系统消息详情页面
     */
    fun gotoSysDetailScreen(type: Int, systemBean: SystemBean) {
        // The detail screen reads SysMsgUtils.systemBean, so it is set before navigating.
        SysMsgUtils.systemBean = systemBean
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.sysDetailRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入公告页面
     */
    fun gotoNoticeScreen(type: Int, groupInfo: GroupBean) {
        GroupUtils.groupInfo = groupInfo     //设置当前群聊天信息
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.noticeRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    fun gotoRelationScreen() {
        // Uses a literal route string, not a RouterConst route.
        NavigationFragmentUtils.findNavController()?.navigate("main/site/mine/relation_screen")
    }

    /**
     * 群转让
     */
    fun gotoGroupTransferScreen(peerId: Long) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.groupTransferRoute.routeWithArgs(
                bundleOf(
                    "chat_id" to peerId
                )
            )
        )
    }

    /**
     * 合约配置
     */
    fun gotoContractSettingScreen(type: Int) {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.contractSettingRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入合同签名页面
     */
    fun gotoContractSignScreen() {
        // No arguments, so the bare route() is used instead of routeWithArgs.
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.contractSignRoute.route()
        )
    }

    /**
     * 进入合同发布页面
     */
    fun gotoPublishScreen() {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.contractPublishRoute.route()
        )
    }

    fun gotoContractForwardScreen(type: Int, forwardContractItem: ContractBean) {
        // The contract to forward goes through ContractUtils.forwardContractItem, and type is the
        // only route argument.
        ContractUtils.forwardContractItem = forwardContractItem
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.contractForwardRoute.routeWithArgs(
                bundleOf(
                    "type" to type
                )
            )
        )
    }

    /**
     * 进入合同详情页面
     */
    fun gotoContractDetailScreen() {
        NavigationFragmentUtils.findNavController()?.navigate(
            RouterConst.MainSite.RoutCompose.contractDetailRoute.route()
        )
    }

}
