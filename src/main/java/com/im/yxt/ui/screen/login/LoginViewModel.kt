/*
 * Runs the login screen's flow. initData shows the configured app name and pre-fills the account,
 * first from the last saved login and, on Y2 only, from migrated legacy data. handleEvents sends
 * navigation events to MainJumpUtils and the login event to gotoLogin. gotoLogin checks the
 * inputs, turns on isLoading, fetches the Y1 tenant if needed, and then calls performLogin. A
 * successful login writes the response to DataCenter and local storage, loads the main-site Koin
 * module, starts the IM services and opens the main screen; each failure branch shown turns
 * isLoading off again.
 */
package com.im.yxt.ui.screen.login

import com.hjq.toast.Toaster
import com.im.yxt.YYDSApplication
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.koin.mainSiteKoinModule
import com.im.yxt.repo.SecureStorageUtils
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.socket.BatteryOpt
import com.im.yxt.socket.KeepAliveWorker
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.calnovo.site_config.SiteManager
import org.koin.core.context.loadKoinModules
import timber.log.Timber

/**
 * 登录 ViewModel。
 *
 * 核心流程：
 * 1. initData → 自动填充上次登录账户 / 老项目迁移的手机号
 * 2. gotoLogin → UI确认 → login API → 保存登录信息 → 跳转主页
 * 3. ensureY1TenantInfo（Y1）→ getTenantByName → 保存 TenantInfo
 *
 * 错误处理：统一 launch(label) + printAppError。
 */
class LoginViewModel(
    private val authRepo: IAuthRepository,
    internal val localDataSource: AuthLocalDataSource,
) : BaseViewModel<LoginContract.Event, LoginContract.State, LoginContract.Effect>() {

    /**
     * 初始化数据
     * 设置应用名 + 自动填充上次登录账户
     */
    fun initData() {
        // A null configured app name becomes an empty string, so the state never holds null.
        setState { copy(appName = SiteManager.bwConfig.appName ?: "") }
        loadLocalData()
    }

    /**
     * 加载本地缓存数据
     * 1. 获取上次登录的账户号码
     * 2. Y2 平台：若无上次登录账户，尝试读取老项目迁移的手机号
     */
    private fun loadLocalData() {
        launch("loadLocalData") {
            // An empty result means no account was saved, and it is the only condition that lets
            // the legacy phone fallback below run.
            val lastAccount = localDataSource.getLastLoginAccount() as String
            if (lastAccount.isNotEmpty()) {
                viewState.value.accountNumber.value = lastAccount
            }
            // Y2 平台：读取老项目迁移的手机号
            if (SiteManager.isY2Platform() && lastAccount.isEmpty() && SecureStorageUtils.hasLegacyData()) {
                // This runs only on Y2 when no last account was found and legacy data exists, so a
                // saved last account always takes priority over the migrated phone.
                val legacyPhone = SecureStorageUtils.getLegacyPhone()
                if (!legacyPhone.isNullOrEmpty()) {
                    viewState.value.accountNumber.value = legacyPhone
                    Timber.i("已自动填充老项目迁移的手机号: $legacyPhone")
                }
            }
        }
    }

    override fun setInitialState(): LoginContract.State = LoginContract.State()

    /**
     * SkipToHome and any event not listed here are ignored by this ViewModel.
     */
    override fun handleEvents(event: LoginContract.Event) {
        when (event) {
            // SkipToHome 不在 VM 中处理
            LoginContract.Event.SkipToHome -> {}
            LoginContract.Event.GoToLogin -> gotoLogin()
            LoginContract.Event.GotoRegister -> { MainJumpUtils.gotoRegisterScreen(type = 0) }
            // If no protocol URL is configured, the web view gets a blank URL instead of the
            // screen being skipped.
            LoginContract.Event.GotoUserProtocol -> MainJumpUtils.gotoWebViewScreen(title = "用户协议", url = SiteManager.bwConfig.userProtocol ?: "")
            LoginContract.Event.GotoPrivateProtocol -> MainJumpUtils.gotoWebViewScreen(title = "隐私政策", url = SiteManager.bwConfig.privateProtocol ?: "")
            LoginContract.Event.GotoForget -> { MainJumpUtils.gotoForgetPwdScreen(type = 0) }
            else -> {}
        }
    }

    /**
     * 去登陆
     * 1. 检查协议勾选
     * 2. 校验账号密码
     * 3. Y1：先确保租户信息（前置依赖）
     * 4. 调登录 API → 保存登录信息 → 跳转主页
     */
    private fun gotoLogin() {
        // The checks run in order: protocol consent, then account, then password. Each failure
        // shows a toast and returns before isLoading is set, so no reset is needed.
        if (!viewState.value.isAllowProtocol.value) {
            Toaster.show("请先同意相关协议与条款~~")
            return
        }
        // Trimming makes whitespace-only input count as empty; for example, "  " becomes "" and
        // triggers the account prompt.
        val account = viewState.value.accountNumber.value.trim()
        val pwd = viewState.value.pwd.value.trim()
        if (account.isEmpty()) { Toaster.show("请输入账号"); return }
        if (pwd.isEmpty()) { Toaster.show("请输入密码"); return }

        launch("goToLogin") {
            setState { copy(isLoading = true) } // 禁用按钮，防重复提交

            // performLogin runs only after the tenant step succeeds. The error callback only
            // clears loading because ensureY1TenantInfo has already shown its own toast.
            ensureY1TenantInfo(
                onSuccess = { performLogin(account, pwd) },
                onError = { setState { copy(isLoading = false) } }, // 租户信息获取失败
            )
        }
    }

    /**
     * 执行登录并保存登录信息
     */
    private suspend fun performLogin(account: String, pwd: String) {
            // account and pwd are the trimmed values, and account is saved as the last login only
            // after a successful login.
            val observable = authRepo.loginFlow(account, pwd)
            subscribe(
                flow = observable,
                onSuccess = { loginRsp ->
                    if (loginRsp == null || loginRsp.accessToken.isEmpty()) {
                        // A null response or an empty accessToken counts as failure. It is only
                        // logged, with no toast, and nothing is stored in DataCenter or local
                        // storage.
                        Timber.e("登录响应缺少 accessToken")
                        setState { copy(isLoading = false) }
                        return@subscribe
                    }
                    DataCenter.loginInfo = loginRsp
                    localDataSource.saveLoginUserInfo(loginRsp)

                    localDataSource.saveLastLoginAccount(account)
                    setState { copy(isLoading = false) }

                    // 先加载 MainSiteKoinModule，再跳转主页
                    loadKoinModules(listOf(mainSiteKoinModule))
                    
                    val app = YYDSApplication.instance
                    
                    // 启动 IM 实时服务
                    // 1. 按需申请忽略电池优化
                    BatteryOpt.requestIgnoreIfNeeded(app)
                    // 2. 后台保活 Worker
                    KeepAliveWorker.schedule(app)
                    // 3. 建立 IM 连接
                    TcpService.connect(app)
                    
                    MainJumpUtils.isLoginTransition = true
                    MainJumpUtils.popBackStack()
                    MainJumpUtils.gotoMainScreen()
                },
                onError = { e ->
                    Timber.e("登录失败")
                    printAppError(e)
                    setState { copy(isLoading = false) }
                },
            )
    }

    /**
     * 确保 Y1 租户信息已获取
     * 非 Y1 平台或已有 TenantInfo 则立即 onSuccess；否则调 getTenantByName → onSuccess / onError
     */
    private suspend fun ensureY1TenantInfo(
        onSuccess: suspend () -> Unit,
        onError: suspend () -> Unit,
    ) {
        // Platforms other than Y1 skip the tenant lookup completely and go straight to login.
        if (!SiteManager.isY1Platform()) {
            onSuccess()
            return
        }
        // A tenant already cached in DataCenter is reused, so a retry in the same process does not
        // fetch it again.
        if (DataCenter.tenantInfo != null) {
            onSuccess()
            return
        }
        val siteName = SiteManager.bwConfig.server?.tenantName ?: ""
        val observable = authRepo.getTenantByNameFlow(siteName)
        // On success the tenant is stored before onSuccess runs, so the login step already has it.
        // On failure the code logs, shows a toast and then lets the caller clear isLoading.
        subscribe(
            flow = observable,
            onSuccess = { tenant ->
                DataCenter.tenantInfo = tenant
                onSuccess()
            },
            onError = { e ->
                Timber.e("获取租户信息失败: ${e.message}")
                printAppError(e)
                Toaster.show("获取租户信息失败，请稍后重试")
                onError()
            },
        )
    }
}
