/*
 * Central catalogue of navigation route identifiers for the main site, kept in nested singleton
 * objects so callers reach them as RouterConst.MainSite.RoutCompose.X or
 * RouterConst.MainSite.ScreenRoute.X without creating anything. RoutCompose holds two kinds of
 * entry: compile-time string constants, each a whole route under the "main/site/" prefix, and one
 * shared instance per imported screen route class. ScreenRoute holds member-less objects that
 * serve only as distinct names. Nothing here computes or changes state, and the values are fixed
 * once RoutCompose is initialized.
 */
package com.im.yxt.router

import com.im.yxt.router.screen.AddFriendRoute
import com.im.yxt.router.screen.ApplyFriendListScreenRoute
import com.im.yxt.router.screen.ApplyGroupListScreenRoute
import com.im.yxt.router.screen.BlackListRoute
import com.im.yxt.router.screen.ChooseMemScreenRoute
import com.im.yxt.router.screen.ChooseScreenRoute
import com.im.yxt.router.screen.CollectScreenRoute
import com.im.yxt.router.screen.ContractDetailRoute
import com.im.yxt.router.screen.ContractForwardRoute
import com.im.yxt.router.screen.ContractPublishRoute
import com.im.yxt.router.screen.ContractSettingRoute
import com.im.yxt.router.screen.ContractSignRoute
import com.im.yxt.router.screen.FeedBackRoute
import com.im.yxt.router.screen.FileScreenRoute
import com.im.yxt.router.screen.ForgetPwdRoute
import com.im.yxt.router.screen.ForwardScreenRoute
import com.im.yxt.router.screen.FriendFilterRoute
import com.im.yxt.router.screen.GroupFileShareRoute
import com.im.yxt.router.screen.GroupListScreenRoute
import com.im.yxt.router.screen.GroupMemberScreenRoute
import com.im.yxt.router.screen.GroupPersonInfoScreenRoute
import com.im.yxt.router.screen.GroupSettingScreenRoute
import com.im.yxt.router.screen.GroupTransferRoute
import com.im.yxt.router.screen.IdentifyRoute
import com.im.yxt.router.screen.InputScreenRoute
import com.im.yxt.router.screen.IntroductionScreenRoute
import com.im.yxt.router.screen.MainScreenRoute
import com.im.yxt.router.screen.ManageGroupRoute
import com.im.yxt.router.screen.ManagerRoute
import com.im.yxt.router.screen.MessageScreenRoute
import com.im.yxt.router.screen.ModifyPwdRoute
import com.im.yxt.router.screen.MuteRoute
import com.im.yxt.router.screen.MyUserInfoRoute
import com.im.yxt.router.screen.NoticeRoute
import com.im.yxt.router.screen.PersonalSettingRoute
import com.im.yxt.router.screen.PreviewScreenRoute
import com.im.yxt.router.screen.PrivacySetRoute
import com.im.yxt.router.screen.QRScreenRoute
import com.im.yxt.router.screen.RecordFileRoute
import com.im.yxt.router.screen.RecordImgVideoRoute
import com.im.yxt.router.screen.RecordLinkRoute
import com.im.yxt.router.screen.RecordMessageRoute
import com.im.yxt.router.screen.RegisterRoute
import com.im.yxt.router.screen.ReportRoute
import com.im.yxt.router.screen.ScanScreenRoute
import com.im.yxt.router.screen.SearchRoute
import com.im.yxt.router.screen.SysDetailRoute
import com.im.yxt.router.screen.SysRoute
import com.im.yxt.router.screen.TeenagerPwdRoute
import com.im.yxt.router.screen.TeenagerRoute
import com.im.yxt.router.screen.VerifyRoute
import com.im.yxt.router.screen.WebViewRoute

/**
 * Holds no state or members of its own and only scopes the nested objects, so renaming or moving
 * it changes every qualified reference to them.
 */
object RouterConst {

    object MainSite {

        /**
         * The const vals are inlined into callers at compile time and are not read through this
         * object at run time, so reading one does not initialize RoutCompose. The first access to
         * any other property builds every route instance below in declaration order, once per
         * process.
         */
        object RoutCompose {
            /**
             * The value ends in "splash_fragment" while the others end in "_screen", so match a
             * route by its string, not by the constant's name.
             */
            const val SplashScreen = "main/site/splash_fragment"
            const val LoginScreen = "main/site/login_screen"
            const val StartScreen = "main/site/start_screen"
            const val MineScreen = "main/site/mine_screen"
            const val ChatsScreen = "main/site/chat_list_screen"
            /**
             * SetingScreen and RelationScreen carry an extra "mine/" segment. That segment is only
             * part of the text and does not by itself nest one destination inside another.
             */
            const val SetingScreen = "main/site/mine/setting_screen"
            const val RelationScreen = "main/site/mine/relation_screen"
            const val ContractScreen = "main/site/contract_screen"
            const val FriendScreen = "main/site/friend_screen"
            const val VipDomainDialog = "main/site/vip_domain_dialog"

            //MainScreen
            val mainScreenRoute = MainScreenRoute()

            /**
             * Every reader of this and each later property gets the same object, so any state such
             * an instance keeps is shared by all callers for the life of the process.
             */
            val messageScreenRoute = MessageScreenRoute()   //消息

            //设置群
            val groupSettingScreen = GroupSettingScreenRoute() //群设置

            val groupMemberScreen = GroupMemberScreenRoute()    //群成员

            val groupPersonInfoScreen = GroupPersonInfoScreenRoute()    //群成员信息

            val fileScreenRoute = FileScreenRoute()             //文件选择

            val previewScreenRoute = PreviewScreenRoute()

            val qrScreenRoute = QRScreenRoute()

            val scanScreenRoute = ScanScreenRoute()

            val applyFriendListScreenRoute = ApplyFriendListScreenRoute()   //添加朋友-- 申请朋友列表

            val applyGroupListScreenRoute = ApplyGroupListScreenRoute()   // 群№  申请好友加群列表

            val groupListScreenRoute = GroupListScreenRoute()   //群列表

            val collectScreenRoute = CollectScreenRoute()   //收藏

            val forwardScreenRoute = ForwardScreenRoute()   //转发

            val chooseScreenRoute = ChooseScreenRoute()   //选择 通信录

            val chooseMemScreenRoute = ChooseMemScreenRoute()   //选择 群成员

            val introductionScreenRoute = IntroductionScreenRoute()

            val inputScreenRoute = InputScreenRoute()

            val addFriendRoute = AddFriendRoute()

            val searchRoute = SearchRoute()

            val friendFilterRoute = FriendFilterRoute()

            val recordMessageRoute = RecordMessageRoute()

            val recordImgVideoRoute = RecordImgVideoRoute()

            val recordFileRoute = RecordFileRoute()

            val recordLinkRoute = RecordLinkRoute()

            val manageGroupRoute = ManageGroupRoute()

            val muteRoute = MuteRoute()

            val managerRoute = ManagerRoute()

            val groupFileShareRoute = GroupFileShareRoute()

            val reportRoute = ReportRoute()

            val personalSettingRoute = PersonalSettingRoute()

            val myUserInfoRoute = MyUserInfoRoute()

            val feedBackRoute = FeedBackRoute()

            val registerRoute = RegisterRoute()

            val webViewRoute = WebViewRoute()

            val forgetPwdRoute = ForgetPwdRoute()

            val modifyPwdRoute = ModifyPwdRoute()

            val privacySetRoute = PrivacySetRoute()

            val blackListRoute = BlackListRoute()

            val teenagerRoute = TeenagerRoute()

            val teenagerPwdRoute = TeenagerPwdRoute()

            val verifyRoute = VerifyRoute()

            val identifyRoute = IdentifyRoute()

            val sysRoute = SysRoute()

            val sysDetailRoute = SysDetailRoute()

            val noticeRoute = NoticeRoute()

            val groupTransferRoute = GroupTransferRoute()

            val contractSettingRoute = ContractSettingRoute()

            val contractSignRoute = ContractSignRoute()

            val contractPublishRoute = ContractPublishRoute()

            val contractForwardRoute = ContractForwardRoute()

            /**
             * Adding a screen here means one more eager construction when RoutCompose first loads,
             * since none of these properties is lazy.
             */
            val contractDetailRoute = ContractDetailRoute()
        }

        /**
         * One object per destination that MainScreenRouter registers. Each onRouterXxxScreen
         * handler is an extension declared in router/register beside the class that shows that
         * destination's composable, so these names stand here without the screens.
         */
        object ScreenRoute {
            /**
             * These objects declare no members and hold no state, so each is usable only as a
             * distinct type and that type's single instance.
             */
            object StartScreenRoute
            object SplashScreenRoute
            object ChatListScreenRoute
            object FriendScreenRoute
            object ContractScreenRoute
            object MineScreenRoute
            /**
             * Several entries, this one included, share a simple name with a class imported above.
             * Inside ScreenRoute the nested object wins, so code here that needs the screen
             * package class must use its full name, and the two are unrelated types.
             */
            object MainScreenRoute
            object LoginScreenRoute
            object SettingScreenRoute
            object GroupMemberScreenRoute
            object QRScreenRoute
            object ScanScreenRoute
            object GroupListScreenRoute
            object ApplyFriendListScreenRoute
            object ApplyGroupListScreenRoute
            object CollectScreenRoute
            object ChooseMemScreenRoute
            object IntroductionScreenRoute
            object InputScreenRoute
            object AddFriendRoute
            /**
             * Names do not always line up with RoutCompose: SearchScreenRoute,
             * FriendFilterScreenRoute, RecordImgAndVideoRoute and ManageRoute sit beside
             * properties built from SearchRoute, FriendFilterRoute, RecordImgVideoRoute and
             * ManagerRoute.
             */
            object SearchScreenRoute
            object FriendFilterScreenRoute
            object RecordMessageRoute
            object RecordImgAndVideoRoute
            object RecordFileRoute
            object RecordLinkRoute
            object ManageGroupRoute
            object MuteRoute
            object ManageRoute
            object GroupFileShareRoute
            object ReportRoute
            object PersonalSettingRoute
            object MyUserInfoRoute
            object FeedBackRoute
            object RegisterRoute
            object WebViewRoute
            object ForgetPwdRoute
            object ModifyPwdRoute
            object PrivacySetRoute
            object BlackListRoute
            object TeenagerRoute
            object TeenagerPwdRoute
            object VerifyRoute
            object IdentifyRoute
            object SysRoute
            object SysDetailRoute
            object NoticeRoute
            /**
             * The order of these declarations has no effect, so FileScreenRoute and
             * PreviewScreenRoute sitting after NoticeRoute changes nothing, and new entries can go
             * anywhere.
             */
            object FileScreenRoute
            object PreviewScreenRoute
            object RelationScreenRoute
            object GroupTransferRoute
            /**
             * These five Contract objects share their names with the five contract classes
             * instantiated at the end of RoutCompose.
             */
            object ContractSettingRoute
            object ContractSignRoute
            object ContractPublishRoute
            object ContractForwardRoute
            object ContractDetailRoute
        }

    }

}
