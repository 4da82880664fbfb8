/*
 * Decides where the app goes at startup. It first requires privacy-policy consent, then reads the
 * stored login info and either restores the session and opens the main screen, tries a legacy
 * migrated token, or sends the user to login. initData is the entry point: without consent it only
 * shows the dialog, and the AgreePrivacyPolicy event later resumes the same path through
 * proceedToNextScreen. Both login paths write the global DataCenter.loginInfo, load the main-site
 * Koin module and start the socket services before setting MainJumpUtils.isLoginTransition and
 * opening the main screen.
 */
package com.im.yxt.ui.screen.start

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.koin.mainSiteKoinModule
import com.im.yxt.repo.SecureStorageUtils
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.calnovo.site_config.SiteManager
import org.koin.core.context.loadKoinModules

class StartViewModel(
    private val localDataSource: AuthLocalDataSource,
    private val authRepo: IAuthRepository,
) : BaseViewModel<StartContract.Event, StartContract.State, StartContract.Effect>() {

    /**
     * Meant to run once when the screen starts. When consent is missing, nothing else happens
     * until a privacy event arrives.
     */
    fun initData() {
        launch("check_privacy_policy") {
            val isPolicyAgreed = localDataSource.isPrivacyPolicyAgreed()
            if (!isPolicyAgreed) {
                setState {
                    copy(
                        showPrivacyDialog = true,
                        appName = SiteManager.bwConfig.appName ?: ""
                    )
                }
            } else {//如果同意过就直接获取登录数据
                proceedToNextScreen()
            }
        }
    }

    /**
     * A stored login counts only when it is non-null and both userId and accessToken are
     * non-empty. For example, userId "42" with an empty token is treated as no login.
     */
    private fun proceedToNextScreen() {
        launch("load_local_data_source") {
            subscribe(
                flow = localDataSource.getLoginInfo(),
                onSuccess = { loginInfo: LoginRsp? ->
                    if (
                        loginInfo == null
                        || loginInfo.userId.isEmpty()
                        || loginInfo.accessToken.isEmpty()
                    ) {
                        // ── 迁移桥接：未检测到数据时 ────────────────────────────
                        if (SiteManager.isY2Platform()) {
                            // Only the Y2 platform looks for legacy migrated data; other platforms
                            // go straight to login.
                            tryLegacyTokenLogin()
                        } else {
                            MainJumpUtils.gotoLoginScreen(false)
                        }
                        // ───────────────────────────────────────────────────────────────────

                    } else {
                        // ── 登录成功后的完整设置 ──────────────────────
                        DataCenter.loginInfo = loginInfo
                        // DataCenter.loginInfo is set before the module is loaded and the TCP
                        // connection starts, so those steps run with the session already present.
                        // The transition flag is set before navigation.
                        loadKoinModules(listOf(mainSiteKoinModule))
                        val app = com.im.yxt.YYDSApplication.instance
                        com.im.yxt.socket.BatteryOpt.requestIgnoreIfNeeded(app)
                        com.im.yxt.socket.KeepAliveWorker.schedule(app)
                        com.im.yxt.socket.TcpService.connect(app)
                        MainJumpUtils.isLoginTransition = true
                        MainJumpUtils.gotoMainScreen()
                    }
                },
                onError = { throwable: Throwable ->
                    MainJumpUtils.gotoLoginScreen()
                    printAppError(throwable)
                }
            )
        }
    }

    /**
     * 使用老项目 token 自动登录
     */
    private suspend fun tryLegacyTokenLogin() {
        // Each missing piece of legacy data exits early to the login screen without touching
        // DataCenter.
        if (!SecureStorageUtils.hasLegacyData()) {
            timber.log.Timber.d("没有老项目迁移数据，跳转登录页")
            MainJumpUtils.gotoLoginScreen(false)
            return
        }

        val legacyToken = SecureStorageUtils.getLegacyToken()
        if (legacyToken.isNullOrEmpty()) {
            timber.log.Timber.d("老项目 token 为空，跳转登录页")
            MainJumpUtils.gotoLoginScreen(false)
            return
        }

        timber.log.Timber.i("发现老项目 token，尝试自动登录...")

        try {
            // 用老项目 token 临时设置 DataCenter，调用用户信息接口验证
            val tempLoginInfo = LoginRsp(
                userId      = "0",
                accessToken = legacyToken,
                refreshToken = ""
            )
            // userId stays "0" until the profile call returns. Every failure path below resets
            // loginInfo to null, so no half-valid session is left behind.
            DataCenter.loginInfo = tempLoginInfo

            subscribe(
                flow = authRepo.getPersonInfoSelfFlow(),
                onSuccess  = { userInfo ->
                    if (userInfo == null || userInfo.id <= 0L) {
                        timber.log.Timber.w("老项目 token 验证失败：用户信息无效")
                        DataCenter.loginInfo = null
                        MainJumpUtils.gotoLoginScreen(false)
                    } else {
                        timber.log.Timber.i("老项目 token 验证成功，用户ID: ${userInfo.id}")
                        val validLoginInfo = tempLoginInfo.copy(userId = userInfo.id.toString())
                        DataCenter.loginInfo = validLoginInfo
                        DataCenter.myUserInfo = userInfo

                        // 保存到本地供下次使用
                        localDataSource.saveLoginUserInfo(validLoginInfo)
                        localDataSource.saveUserInfo(userInfo)
                        // 同时保存老项目手机号
                        val legacyPhone = SecureStorageUtils.getLegacyPhone()

                        if (!legacyPhone.isNullOrEmpty()) {
                            localDataSource.saveLastLoginAccount(legacyPhone)
                        }
                        // 初始化模块并启动保活
                        loadKoinModules(listOf(mainSiteKoinModule))
                        val app = com.im.yxt.YYDSApplication.instance
                        com.im.yxt.socket.BatteryOpt.requestIgnoreIfNeeded(app)
                        com.im.yxt.socket.KeepAliveWorker.schedule(app)
                        com.im.yxt.socket.TcpService.connect(app)

                        MainJumpUtils.isLoginTransition = true
                        MainJumpUtils.gotoMainScreen()
                    }
                },
                onError  = { e ->
                    timber.log.Timber.w("老项目 token 验证失败：${e.message}")
                    DataCenter.loginInfo = null
                    MainJumpUtils.gotoLoginScreen(false)
                }
            )

        } catch (e: Exception) {
            // Exceptions that reach this block get the same cleanup as a failed check: the
            // temporary session is cleared and the user is sent to login.
            timber.log.Timber.e(e, "使用老项目 token 登录时发生异常")
            DataCenter.loginInfo = null
            MainJumpUtils.gotoLoginScreen(false)
        }
    }

    /**
     * The app name is the last argument; the others start as false or empty values.
     */
    override fun setInitialState(): StartContract.State =
        StartContract.State(false, "", "", false, "", false, SiteManager.bwConfig.appName ?: "")

    override fun handleEvents(event: StartContract.Event) {
        when (event) {
            StartContract.Event.AgreePrivacyPolicy -> {
                launch("agree_privacy_policy") {
                    // Consent is saved before the dialog closes and navigation continues, so the
                    // next launch skips the dialog.
                    localDataSource.savePrivacyPolicyAgreed(true)
                    setState { copy(showPrivacyDialog = false) }
                    proceedToNextScreen()
                }
            }

            StartContract.Event.DisagreePrivacyPolicy -> {
                // Consent is not saved here, so the dialog appears again on the next launch.
                setEffect { StartContract.Effect.ExitApp }
            }

            StartContract.Event.GotoUserProtocol -> {
                // A null protocol URL is passed on as an empty string.
                MainJumpUtils.gotoWebViewScreen("用户协议", SiteManager.bwConfig.userProtocol ?: "")
            }
            StartContract.Event.GotoPrivacyProtocol -> {
                MainJumpUtils.gotoWebViewScreen("隐私政策", SiteManager.bwConfig.privateProtocol ?: "")
            }

            StartContract.Event.SkipToHome -> {

            }
        }
    }
}
