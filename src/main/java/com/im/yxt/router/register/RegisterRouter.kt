/*
 * Builds the app's navigation graph by handing each destination to a router object. One function
 * fills a builder with every full screen, one fills a builder with the four main-page tabs, and
 * one adds a dialog. Each function gets a fresh router and calls one register method per
 * destination on the builder it was given. It passes the same NavHostController through so the
 * registered screens can navigate. Two receiver-style wrappers at the end let code inside a
 * NavGraphBuilder lambda call the start and dialog functions without passing the builder.
 */
package com.im.yxt.router.register

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Registers the full-screen destinations on the given builder, one call per screen in a fixed
 * sequence. The builder and controller are only passed through, so what each destination shows is
 * decided inside the router. Adding a screen means adding a register method to
 * IRegisterMainScreenRouter and a call here.
 */
fun registerStartRouter(builder: NavGraphBuilder, navController: NavHostController) {
    // The variable is typed as the interface, so only methods declared on
    // IRegisterMainScreenRouter can be called here, even though getMainScreenRouter returns the
    // concrete MainScreenRouter. The instance is made for this call alone.
    val mainScreenRouter: IRegisterMainScreenRouter = getMainScreenRouter()
    //开始页面
    mainScreenRouter.registerStartScreen(builder, navController)
    //主页
    mainScreenRouter.registerMainScreen(builder, navController)
    //启动页面
    mainScreenRouter.registerSplashScreen(builder, navController)
    //未登录界面
    mainScreenRouter.registerLoginScreen(builder, navController)
    //会话详情页面
    mainScreenRouter.registerMessageScreen(builder, navController)
    //设置页面
    mainScreenRouter.registerSettingScreen(builder, navController)
    //群聊管理页面
    mainScreenRouter.registerGroupSettingScreen(builder, navController)
    //群成员
    mainScreenRouter.registerGroupMemberScreen(builder, navController)
    //群聊-成员信息
    mainScreenRouter.registerGroupPersonInfoScreen(builder, navController)
    //群聊-二维码
    mainScreenRouter.registerQRScreenInfoScreen(builder, navController)
    //扫码
    mainScreenRouter.registerScanScreen(builder, navController)
    //群聊列表
    mainScreenRouter.registerGroupListScreen(builder, navController)
    //好友申请
    mainScreenRouter.registerApplyFriendListScreen(builder, navController)
    //群聊申请
    mainScreenRouter.registerApplyGroupListScreen(builder, navController)
    //消息收藏
    mainScreenRouter.registerCollectScreen(builder, navController)
    //转发
    mainScreenRouter.registerForwardScreen(builder, navController)
    //选择会话
    mainScreenRouter.registerChooseScreen(builder, navController)
    //选择群成员
    mainScreenRouter.registerChooseMemScreen(builder, navController)
    //简介
    mainScreenRouter.registerIntroductionScreen(builder, navController)
    //修改群名称&个人昵称
    mainScreenRouter.registerInputScreen(builder, navController)
    //添加朋友
    mainScreenRouter.registerAddFriendScreen(builder, navController)
    //搜索页面
    mainScreenRouter.registerSearchScreen(builder, navController)
    //好友筛选
    mainScreenRouter.registerFriendFilterScreen(builder, navController)
    //聊天记录
    mainScreenRouter.registerRecordScreen(builder, navController)
    //聊天记录-图片/视频
    mainScreenRouter.registerRecordImgVideoScreen(builder, navController)
    //文件
    mainScreenRouter.registerRecordFileScreen(builder, navController)
    //链接
    mainScreenRouter.registerRecordLinkScreen(builder, navController)
    //群聊-管理
    mainScreenRouter.registerManageScreen(builder, navController)
    //群聊-禁言
    mainScreenRouter.registerMuteScreen(builder, navController)
    //群聊-管理员
    mainScreenRouter.registerManagerScreen(builder, navController)
    //群聊-群文件
    mainScreenRouter.registerFileShareScreen(builder, navController)
    //举报
    mainScreenRouter.registerReportScreen(builder, navController)
    //个人设置
    mainScreenRouter.registerPersonalSettingScreen(builder, navController)
    //个人用户信息页面
    mainScreenRouter.registerMyUserInfoScreen(builder, navController)
    //意见反馈页面
    mainScreenRouter.registerFeedBackScreen(builder, navController)
    //注册页面
    mainScreenRouter.registerRegisterScreen(builder, navController)
    //网页查看器
    mainScreenRouter.registerWebViewScreen(builder, navController)
    //忘记密码页面
    mainScreenRouter.registerForgetPwdScreen(builder, navController)
    //隐私设置页面
    mainScreenRouter.registerPrivacySetScreen(builder, navController)
    //黑名单页面
    mainScreenRouter.registerBlackListScreen(builder, navController)
    //青少年模式页面
    mainScreenRouter.registerTeenagerScreen(builder, navController)
    //青少年模式密码页面
    mainScreenRouter.registerTeenagerPwdScreen(builder, navController)
    //验证页面
    mainScreenRouter.registerVerifyScreen(builder, navController)
    //身份认证页面
    mainScreenRouter.registerIdentifyScreen(builder, navController)
    //系统消息页面
    mainScreenRouter.registerSysScreen(builder, navController)
    //公告
    mainScreenRouter.registerNoticeScreen(builder, navController)
    //系统消息详情页面
    mainScreenRouter.registerSysDetailScreen(builder, navController)
    //修改密码
    mainScreenRouter.registerModifyPwdScreen(builder, navController)
    //消息记录-文件
    mainScreenRouter.registerFileScreen(builder, navController)
    //消息记录-图片预览
    mainScreenRouter.registerPreviewScreen(builder, navController)
    //群关系页面
    mainScreenRouter.registerRelationScreen(builder, navController)
    //移交群主
    mainScreenRouter.registerGroupTransferScreen(builder, navController)
    //群设置协议
    mainScreenRouter.registerContractSettingScreen(builder, navController)
    //接单
    mainScreenRouter.registerContractSignScreen(builder, navController)
    //发布
    mainScreenRouter.registerPublishScreen(builder, navController)
    //协议转发
    mainScreenRouter.registerContractForwardScreen(builder, navController)
    //协议详情
    mainScreenRouter.registerContractDetailScreen(builder, navController)
}

/**
 * Registers only the four main-page tab destinations: chat list, friends, contracts and me. It is
 * kept apart from registerStartRouter so the tabs can be added to whatever builder the caller
 * passes, separately from the full screens. Unlike the other two functions it has no
 * receiver-style form, so the builder must be passed explicitly.
 */
fun registerMainRouter(builder: NavGraphBuilder, navController: NavHostController) {
    // Each call builds another router, so this instance shares nothing with the one created in
    // registerStartRouter.
    val mainScreenRouter: IRegisterMainScreenRouter = getMainScreenRouter()
    //会话列表页面
    mainScreenRouter.registerChatListScreen(builder, navController)

    //朋友页面
    mainScreenRouter.registerFriendScreen(builder, navController)

    //协议页面
    mainScreenRouter.registerContractScreen(builder, navController)

    //我页面
    mainScreenRouter.registerMineScreen(builder, navController)
}

/**
 * Adds dialog destinations through a separate router type, IRegisterMainDialogRouter. Only the VIP
 * domain pop-up is registered here.
 */
fun registerDialogRouter(builder: NavGraphBuilder, navController: NavHostController) {
    val mainDialogScreenRouter: IRegisterMainDialogRouter = getMainDialogRouter()
    //vip域名弹窗
    mainDialogScreenRouter.registerVipDomainScreen(builder, navController)
}

/**
 * Returns a new MainScreenRouter on every call with no caching, so each register function works on
 * its own instance.
 */
fun getMainScreenRouter(): MainScreenRouter {
    return MainScreenRouter()
}

/**
 * Follows the same pattern as getMainScreenRouter for the dialog router: a new instance per call.
 */
fun getMainDialogRouter(): MainDialogRouter {
    return MainDialogRouter()
}

/**
 * The forms that Navigation() calls inside its NavHost builder.
 */
@JvmName("registerStartRouterOn")
fun NavGraphBuilder.registerStartRouter(navController: NavHostController) = registerStartRouter(this, navController)

@JvmName("registerDialogRouterOn")
fun NavGraphBuilder.registerDialogRouter(navController: NavHostController) = registerDialogRouter(this, navController)
