/*
 * Declares every screen destination of the main navigation graph on a NavGraphBuilder handed in by
 * the caller, one register method per screen. Each method calls composableNone once, either with a
 * fixed route string or with a route pattern and argument type list taken from a
 * RouterConst.MainSite.RoutCompose object. The destination's content lambda holds on to the
 * NavHostController it was given. When the content runs, it either calls a
 * RouterConst.MainSite.ScreenRoute handler or a screen function directly. For pattern routes, the
 * lambda first decodes the incoming arguments into a RouteNavArgs with the same RoutCompose
 * object's routeWithArgsValue. The class keeps no state of its own, so calling a method only adds
 * to the builder it receives.
 */
package com.im.yxt.router.register

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.composableNone

/**
 * Implements IRegisterMainScreenRouter with no fields. Each method touches only its two
 * parameters, so the order in which the caller runs them does not change how any one destination
 * is declared. A destination exists only after its register method has run on the builder that
 * backs the NavHost; until then, navigating to that route cannot resolve.
 */
class MainScreenRouter : IRegisterMainScreenRouter {
    /**
     * Declares the start destination under a fixed route. The handler gets only the controller,
     * because a fixed route carries no arguments to decode.
     */
    override fun registerStartScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        // Navigation matches a fixed route by its exact text, so any navigate call that targets
        // this screen must use this same string.
        builder.composableNone("main/site/start_screen") {
            RouterConst.MainSite.ScreenRoute.StartScreenRoute.onRouterStartScreen(navHostController)
        }
    }

    /**
     * Declares the splash destination under a fixed route and passes only the controller to its
     * handler.
     */
    override fun registerSplashScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        // This path ends in "splash_fragment", not "_screen" like its neighbours, so callers must
        // spell it exactly this way to reach this destination.
        builder.composableNone("main/site/splash_fragment") {
            RouterConst.MainSite.ScreenRoute.SplashScreenRoute.onRouterSplashScreen(navHostController)
        }
    }

    /**
     * Declares the chat list destination under a fixed route. No arguments are declared, so its
     * handler receives just the controller.
     */
    override fun registerChatListScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone("main/site/chat_list_screen") {
            RouterConst.MainSite.ScreenRoute.ChatListScreenRoute.onRouterChatListScreen(navHostController)
        }
    }

    /**
     * Declares the friend destination under a fixed route and hands only the controller to
     * FriendScreenRoute.
     */
    override fun registerFriendScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone("main/site/friend_screen") {
            RouterConst.MainSite.ScreenRoute.FriendScreenRoute.onRouterFriendScreen(navHostController)
        }
    }

    /**
     * Declares the contract destination under a fixed route with no arguments. The contract
     * setting, sign, publish, forward and detail screens further down are separate,
     * argument-carrying destinations.
     */
    override fun registerContractScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone("main/site/contract_screen") {
            RouterConst.MainSite.ScreenRoute.ContractScreenRoute.onRouterContractScreen(navHostController)
        }
    }

    /**
     * Declares the mine destination under a fixed route. Setting and relation screens use paths
     * under "main/site/mine/".
     */
    override fun registerMineScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone("main/site/mine_screen") {
            RouterConst.MainSite.ScreenRoute.MineScreenRoute.onRouterMineScreen(navHostController)
        }
    }

    /**
     * Shows the shape that every argument-carrying registration below repeats: one RoutCompose
     * object supplies the route pattern, the declared argument types and the reader for incoming
     * values.
     */
    override fun registerMainScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        // The pattern and the type list come from the same object, so the placeholders in the
        // route and the declared arguments stay in step. Taking one of them from a different
        // object would pair a pattern with another screen's argument declarations.
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.mainScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.mainScreenRoute.routeWithArgsType()
        ) {
            // This body runs when composableNone invokes the destination's content, not when
            // registerMainScreen is called. routeWithArgsValue therefore reads `it.arguments` each
            // time the content runs, and RouteNavArgs wraps that result for the handler.
            RouterConst.MainSite.ScreenRoute.MainScreenRoute.onRouterMainScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.mainScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Registers login under a fixed string with no argument types, but, unlike the other fixed
     * routes, its content builds a RouteNavArgs and passes it along with the controller.
     */
    override fun registerLoginScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            "main/site/login_screen"
        ) {
            RouterConst.MainSite.ScreenRoute.LoginScreenRoute.onRouterLoginScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.messageScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * The message destination uses messageScreenRoute for its pattern, its types and its value
     * reader.
     */
    override fun registerMessageScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.messageScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.messageScreenRoute.routeWithArgsType()
        ) {
            // Renders MessageScreen directly instead of going through a ScreenRoute handler, so
            // any work a handler would do before showing the screen has to happen inside
            // MessageScreen itself.
            MessageScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.messageScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the settings destination under a fixed path nested under "main/site/mine/". It
     * passes only the controller.
     */
    override fun registerSettingScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone("main/site/mine/setting_screen") {
            RouterConst.MainSite.ScreenRoute.SettingScreenRoute.onRouterSettingScreen(navHostController)
        }
    }

    /**
     * Declares group settings from groupSettingScreen. That object name has no "Route" suffix,
     * unlike most RoutCompose entries here.
     */
    override fun registerGroupSettingScreen(builder: NavGraphBuilder,
                                            navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.groupSettingScreen.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.groupSettingScreen.routeWithArgsType()
        ) {
            // Calls GroupSettingScreen directly with the decoded arguments, bypassing the
            // ScreenRoute layer.
            GroupSettingScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.groupSettingScreen.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the group member list from groupMemberScreen and decodes its values with the same
     * object before calling the group member handler.
     */
    override fun registerGroupMemberScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.groupMemberScreen.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.groupMemberScreen.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.GroupMemberScreenRoute.onRouterGroupMemberScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.groupMemberScreen.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the group person info destination from groupPersonInfoScreen.
     */
    override fun registerGroupPersonInfoScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.groupPersonInfoScreen.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.groupPersonInfoScreen.routeWithArgsType()
        ) {
            // Like the message and group settings screens, this calls the screen function itself
            // rather than a ScreenRoute handler.
            GroupPersonInfoScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.groupPersonInfoScreen.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Despite the method's name, the destination is built from qrScreenRoute and handled by
     * QRScreenRoute.onRouterQRScreen.
     */
    override fun registerQRScreenInfoScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.qrScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.qrScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.QRScreenRoute.onRouterQRScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.qrScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the scan destination from scanScreenRoute. Its content decodes values with the same
     * object and passes them to the scan handler.
     */
    override fun registerScanScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.scanScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.scanScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ScanScreenRoute.onRouterScanScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.scanScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }


    /**
     * Declares the group list destination. Pattern, types and value reader all come from
     * groupListScreenRoute.
     */
    override fun registerGroupListScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.groupListScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.groupListScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.GroupListScreenRoute.onRouterGroupListScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.groupListScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the friend application list from applyFriendListScreenRoute. It is kept separate
     * from the group application list registered next.
     */
    override fun registerApplyFriendListScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.applyFriendListScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.applyFriendListScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ApplyFriendListScreenRoute.onRouterApplyFriendListScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.applyFriendListScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the group application list from applyGroupListScreenRoute and routes its content to
     * the matching ScreenRoute handler.
     */
    override fun registerApplyGroupListScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.applyGroupListScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.applyGroupListScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ApplyGroupListScreenRoute.onRouterApplyGroupListScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.applyGroupListScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the collect destination from collectScreenRoute. The decoded arguments reach the
     * collect handler together with the controller.
     */
    override fun registerCollectScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.collectScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.collectScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.CollectScreenRoute.onRouterCollectScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.collectScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the forward destination from forwardScreenRoute. This is a different destination
     * from the contract forward screen near the end, which uses contractForwardRoute.
     */
    override fun registerForwardScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.forwardScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.forwardScreenRoute.routeWithArgsType()
        ) {
            // Calls ForwardScreen directly, so the screen receives the RouteNavArgs and the
            // controller without an intermediate handler.
            ForwardScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.forwardScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the choose destination from chooseScreenRoute. The member-choosing screen that
     * follows has its own route object.
     */
    override fun registerChooseScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.chooseScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.chooseScreenRoute.routeWithArgsType()
        ) {
            // Calls ChooseScreen directly with the decoded arguments and the controller.
            ChooseScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.chooseScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the member-choosing destination from chooseMemScreenRoute and hands decoded values
     * to ChooseMemScreenRoute.
     */
    override fun registerChooseMemScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.chooseMemScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.chooseMemScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ChooseMemScreenRoute.onRouterChooseMemScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.chooseMemScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the introduction destination from introductionScreenRoute. Pattern, types and
     * reader all come from that one object.
     */
    override fun registerIntroductionScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.introductionScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.introductionScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.IntroductionScreenRoute.onRouterIntroductionScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.introductionScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the input destination from inputScreenRoute and forwards the decoded arguments to
     * the input handler.
     */
    override fun registerInputScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.inputScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.inputScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.InputScreenRoute.onRouterInputScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.inputScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the add-friend destination from addFriendRoute. Its handler lives on
     * ScreenRoute.AddFriendRoute, which has no "Screen" in its name.
     */
    override fun registerAddFriendScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.addFriendRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.addFriendRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.AddFriendRoute.onRouterAddFriendScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.addFriendRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the search destination from searchRoute. Its content is handled by
     * SearchScreenRoute.
     */
    override fun registerSearchScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.searchRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.searchRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.SearchScreenRoute.onRouterSearchScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.searchRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the friend filter destination from friendFilterRoute and passes the decoded values
     * to its handler.
     */
    override fun registerFriendFilterScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.friendFilterRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.friendFilterRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.FriendFilterScreenRoute.onRouterFriendFilterScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.friendFilterRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Despite the method's name, the destination comes from recordMessageRoute and is handled by
     * RecordMessageRoute. It is the first of four record destinations, each with its own route
     * object.
     */
    override fun registerRecordScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.recordMessageRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.recordMessageRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.RecordMessageRoute.onRouterRecordMessageScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.recordMessageRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the image-and-video record destination from recordImgVideoRoute. The handler object
     * is named RecordImgAndVideoRoute, not RecordImgVideoRoute.
     */
    override fun registerRecordImgVideoScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.recordImgVideoRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.recordImgVideoRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.RecordImgAndVideoRoute.onRouterRecordImgAndVideoScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.recordImgVideoRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the file record destination from recordFileRoute. This is distinct from the file
     * screen registered by registerFileScreen.
     */
    override fun registerRecordFileScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.recordFileRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.recordFileRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.RecordFileRoute.onRouterRecordFileScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.recordFileRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the link record destination from recordLinkRoute and routes it to RecordLinkRoute's
     * handler.
     */
    override fun registerRecordLinkScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.recordLinkRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.recordLinkRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.RecordLinkRoute.onRouterRecordLinkScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.recordLinkRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Uses manageGroupRoute and ManageGroupRoute. Do not confuse it with registerManagerScreen
     * below, which uses managerRoute and ManageRoute.
     */
    override fun registerManageScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.manageGroupRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.manageGroupRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ManageGroupRoute.onRouterManageGroupScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.manageGroupRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the mute destination from muteRoute and passes its decoded arguments to the mute
     * handler.
     */
    override fun registerMuteScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.muteRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.muteRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.MuteRoute.onRouterMuteScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.muteRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Uses managerRoute for the pattern, types and reader, but hands the result to
     * ScreenRoute.ManageRoute, whose name drops the "r".
     */
    override fun registerManagerScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.managerRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.managerRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ManageRoute.onRouterManageScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.managerRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Despite the method's name, the destination is built from groupFileShareRoute and handled by
     * GroupFileShareRoute.
     */
    override fun registerFileShareScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.groupFileShareRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.groupFileShareRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.GroupFileShareRoute.onRouterGroupFileShareScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.groupFileShareRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the report destination from reportRoute. Pattern, types and value reader share that
     * one object.
     */
    override fun registerReportScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.reportRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.reportRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ReportRoute.onRouterReportScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.reportRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }


    /**
     * Declares the personal setting destination from personalSettingRoute. It is separate from the
     * fixed-path settings screen under "main/site/mine/".
     */
    override fun registerPersonalSettingScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.personalSettingRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.personalSettingRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.PersonalSettingRoute.onRouterPersonalSettingScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.personalSettingRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the own-user info destination from myUserInfoRoute and passes the decoded arguments
     * to its handler.
     */
    override fun registerMyUserInfoScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.myUserInfoRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.myUserInfoRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.MyUserInfoRoute.onRouterMyUserInfoScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.myUserInfoRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the feedback destination from feedBackRoute, keeping the capital B in both the
     * route object and the handler names.
     */
    override fun registerFeedBackScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.feedBackRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.feedBackRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.FeedBackRoute.onRouterFeedBackScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.feedBackRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the register destination from registerRoute. "Register" here is the screen's name,
     * not the act of adding a destination to the builder.
     */
    override fun registerRegisterScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.registerRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.registerRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.RegisterRoute.onRouterRegisterScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.registerRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the web view destination from webViewRoute. Whatever the pattern carries reaches
     * the handler only through routeWithArgsValue's result.
     */
    override fun registerWebViewScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.webViewRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.webViewRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.WebViewRoute.onRouterWebViewScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.webViewRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the forgotten-password destination from forgetPwdRoute and forwards decoded values
     * to ForgetPwdRoute.
     */
    override fun registerForgetPwdScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.forgetPwdRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.forgetPwdRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ForgetPwdRoute.onRouterForgetPwdScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.forgetPwdRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the password change destination from modifyPwdRoute. Pattern, types and reader all
     * come from that object.
     */
    override fun registerModifyPwdScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.modifyPwdRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.modifyPwdRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ModifyPwdRoute.onRouterModifyPwdScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.modifyPwdRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the privacy settings destination from privacySetRoute and passes its arguments to
     * PrivacySetRoute's handler.
     */
    override fun registerPrivacySetScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.privacySetRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.privacySetRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.PrivacySetRoute.onRouterPrivacySetScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.privacySetRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the block list destination from blackListRoute and hands the decoded arguments to
     * its handler.
     */
    override fun registerBlackListScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.blackListRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.blackListRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.BlackListRoute.onRouterBlackListScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.blackListRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the teenager destination from teenagerRoute. Its password screen below is a
     * separate destination with its own route object.
     */
    override fun registerTeenagerScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.teenagerRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.teenagerRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.TeenagerRoute.onRouterTeenagerScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.teenagerRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the teenager password destination from teenagerPwdRoute and routes it to
     * TeenagerPwdRoute.
     */
    override fun registerTeenagerPwdScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.teenagerPwdRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.teenagerPwdRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.TeenagerPwdRoute.onRouterTeenagerPwdScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.teenagerPwdRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the verify destination from verifyRoute. Its handler receives the decoded
     * RouteNavArgs and the controller.
     */
    override fun registerVerifyScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.verifyRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.verifyRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.VerifyRoute.onRouterVerifyScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.verifyRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the identify destination from identifyRoute, using the same object for the pattern,
     * the types and the value reader.
     */
    override fun registerIdentifyScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.identifyRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.identifyRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.IdentifyRoute.onRouterIdentifyScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.identifyRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the sys destination from sysRoute. Its detail screen below is registered
     * separately.
     */
    override fun registerSysScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.sysRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.sysRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.SysRoute.onRouterSysScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.sysRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the sys detail destination from sysDetailRoute and passes the decoded values to
     * SysDetailRoute's handler.
     */
    override fun registerSysDetailScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.sysDetailRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.sysDetailRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.SysDetailRoute.onRouterSysDetailScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.sysDetailRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the notice destination from noticeRoute and routes its decoded arguments to the
     * notice handler.
     */
    override fun registerNoticeScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.noticeRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.noticeRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.NoticeRoute.onRouterNoticeScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.noticeRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the file destination from fileScreenRoute. It is separate from the record file and
     * group file share destinations above.
     */
    override fun registerFileScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.fileScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.fileScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.FileScreenRoute.onRouterFileScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.fileScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the preview destination from previewScreenRoute. The decoded arguments reach the
     * preview handler together with the controller.
     */
    override fun registerPreviewScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.previewScreenRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.previewScreenRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.PreviewScreenRoute.onRouterPreviewScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.previewScreenRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the relation destination under a fixed path nested under "main/site/mine/". Like
     * the other fixed routes apart from login, it passes only the controller.
     */
    override fun registerRelationScreen(builder: NavGraphBuilder, navHostController: NavHostController) {
        builder.composableNone("main/site/mine/relation_screen") {
            RouterConst.MainSite.ScreenRoute.RelationScreenRoute.onRouterRelationScreen(navHostController)
        }
    }

    /**
     * Declares the group transfer destination from groupTransferRoute and passes its decoded
     * arguments to GroupTransferRoute.
     */
    override fun registerGroupTransferScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.groupTransferRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.groupTransferRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.GroupTransferRoute.onRouterGroupTransferScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.groupTransferRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the contract setting destination from contractSettingRoute. The handler method's
     * name ends in "RouteScreen", which differs from the usual pattern, so it has to be typed
     * exactly as written.
     */
    override fun registerContractSettingScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.contractSettingRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.contractSettingRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ContractSettingRoute.onRouterContractSettingRouteScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.contractSettingRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the contract sign destination from contractSignRoute. Its handler is named
     * onRouterContractSignRoutScreen, spelled "Rout" without the "e".
     */
    override fun registerContractSignScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.contractSignRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.contractSignRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ContractSignRoute.onRouterContractSignRoutScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.contractSignRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Despite the method's name, the destination comes from contractPublishRoute and is handled by
     * ContractPublishRoute.
     */
    override fun registerPublishScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.contractPublishRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.contractPublishRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ContractPublishRoute.onRouterContractPublishScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.contractPublishRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the contract forward destination from contractForwardRoute. It is separate from the
     * generic forward screen, which uses forwardScreenRoute and renders ForwardScreen directly.
     */
    override fun registerContractForwardScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.contractForwardRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.contractForwardRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ContractForwardRoute.onRouterContractForwardScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.contractForwardRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

    /**
     * Declares the contract detail destination from contractDetailRoute and hands the decoded
     * arguments to ContractDetailRoute's handler.
     */
    override fun registerContractDetailScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    ) {
        builder.composableNone(
            RouterConst.MainSite.RoutCompose.contractDetailRoute.routeWithArgsRule(),
            RouterConst.MainSite.RoutCompose.contractDetailRoute.routeWithArgsType()
        ) {
            RouterConst.MainSite.ScreenRoute.ContractDetailRoute.onRouterContractDetailScreen(
                RouteNavArgs(
                    RouterConst.MainSite.RoutCompose.contractDetailRoute.routeWithArgsValue(it.arguments)
                ), navHostController
            )
        }
    }

}
