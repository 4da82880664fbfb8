/*
 * Declares the contract for adding the app's full-screen destinations to a navigation graph. Each
 * method receives the NavGraphBuilder being filled and the NavHostController, so an implementation
 * can add a destination to the builder and pass the controller into that screen's content for
 * later navigation. Every method returns Unit and the interface holds no state, so route strings,
 * arguments and screen content are decided entirely by implementations. Calls belong inside the
 * graph-building block, such as a NavHost builder lambda, because that is where a NavGraphBuilder
 * is supplied.
 */
package com.im.yxt.router.register

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * No method has a default body, so every implementer must override all of them, and adding a
 * method here forces each implementation to change with it. If an override adds nothing to the
 * builder, its destination never exists, and navigating to the route it would have used throws
 * IllegalArgumentException from NavController.navigate.
 */
interface IRegisterMainScreenRouter {

    /**
     * The parameter is named navHostController here but navController in the dialog router
     * interface. A call that uses named arguments through an interface type must use that
     * interface's names.
     */
    fun registerQRScreenInfoScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 注册登录
     */
    fun registerRegisterScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 会话消息列表
     */
    fun registerChatListScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * Nothing is returned, so the caller cannot tell whether a destination was actually added. A
     * missing registration only shows up when something navigates to that route.
     */
    fun registerMineScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * The order of calls does not matter for route lookup. If two methods register the same route,
     * however, the one called later replaces the earlier destination in the graph, so routes must
     * stay distinct across all methods.
     */
    fun registerMainScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群组相关
     * 1.群聊设置
     */
    fun registerGroupSettingScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群组相关
     * 1.群成员列表
     */
    fun registerGroupMemberScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * Takes the same builder and controller pair as every other method here, so one caller can
     * register all destinations in a single block with a single pair.
     */
    fun registerMuteScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    fun registerFileShareScreen(builder: NavGraphBuilder, navHostController: NavHostController)


    /**
     * The signature is the same as its neighbours and is only wrapped across lines.
     */
    fun registerModifyPwdScreen(
        builder: NavGraphBuilder,
        navHostController: NavHostController
    )

    /**
     * 获取手机验证码
     */
    fun registerIdentifyScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 手机号 登录 验证码验证
     */
    fun registerVerifyScreen(builder: NavGraphBuilder, navHostController: NavHostController)


    /**
     * 登录
     */
    fun registerLoginScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 聊天消息
     */
    fun registerMessageScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 搜索页
     */
    fun registerSearchScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     *公告或备注
     */
    fun registerNoticeScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     *举报页面
     */
    fun registerReportScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     *启动页
     */
    fun registerSplashScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     *启动页
     */
    fun registerStartScreen(builder: NavGraphBuilder, navHostController: NavHostController)


    /**
     * 关系
     */
    fun registerRelationScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群管理员
     */
    fun registerManagerScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群成员信息
     */
    fun registerGroupPersonInfoScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 选择群成员
     */
    fun registerChooseMemScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 选择黑名单
     */
    fun registerBlackListScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 个人设置
     */
    fun registerPersonalSettingScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 公告
     */
    fun registerSysScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 公告
     */
    fun registerSysDetailScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群公告或者备注
     */
    fun registerManageScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 设置
     */
    fun registerSettingScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 签约
     */
    fun registerContractSettingScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 签约列表
     */
    fun registerContractScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 签约详情
     */
    fun registerContractDetailScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * This destination and the next are registered separately. Navigation between them resolves
     * only when both methods have been called on the same builder.
     */
    fun registerContractForwardScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    fun registerContractSignScreen(builder: NavGraphBuilder, navHostController: NavHostController)


    /**
     * 聊天记录
     */
    fun registerRecordScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 图片视频
     */
    fun registerRecordImgVideoScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 消息链接
     */
    fun registerRecordLinkScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 文件
     */
    fun registerRecordFileScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群聊相册
     */
    fun registerFileScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群聊文案
     */
    fun registerPublishScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 好友申请
     */
    fun registerApplyFriendListScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 好友过滤
     */
    fun registerFriendFilterScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 好友列表
     */
    fun registerFriendScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * This method and the next register separate destinations. Leaving either unregistered breaks
     * any flow that moves from one to the other.
     */
    fun registerTeenagerScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    fun registerTeenagerPwdScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群组列表
     */
    fun registerGroupListScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群申请处理
     */
    fun registerApplyGroupListScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 群转移
     */
    fun registerGroupTransferScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 转发消息
     */
    fun registerForwardScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 消息预览
     */
    fun registerPreviewScreen(builder: NavGraphBuilder, navHostController: NavHostController)
    /**
     * 忘记密码
     */
    fun registerForgetPwdScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 扫描二维码页面
     */
    fun registerScanScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 添加好友或者群聊
     */
    fun registerAddFriendScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 反馈页面
     */
    fun registerFeedBackScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 浏览器页面
     */
    fun registerWebViewScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    /**
     * 用户信息详情页
     */
    fun registerMyUserInfoScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    //隐私设置
    fun registerPrivacySetScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    //输入框
    fun registerInputScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    //介紹
    fun registerIntroductionScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    //邀请好友
    fun registerChooseScreen(builder: NavGraphBuilder, navHostController: NavHostController)

    //收藏
    fun registerCollectScreen(builder: NavGraphBuilder, navHostController: NavHostController)


}
