/*
 * Drives the main screen once a user reaches it after login. initData runs its setup only once per
 * instance: it records whether the user is real, loads the pending friend-request count and the
 * user's own profile, starts the event and socket collectors, checks for updates, and starts the
 * teenager-mode countdown. It also loads identity info and the area tree, then sets up push and
 * crash reporting. handleEvents turns UI events into state copies or screen jumps through
 * MainJumpUtils. The teenager countdown keeps its job, its two flags and the stored remaining
 * seconds in step across restarts and mode changes. Forced offline runs in two steps: the socket
 * event clears data and shows a dialog, and confirming the ban dialog clears the saved login and
 * returns to the login page.
 */
package com.im.yxt.ui.screen.main

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.extensions.applicationScope
import com.im.yxt.common.network.entity.JpushCacheReq
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.common.utils.application
import com.im.yxt.common.utils.countDownCoroutines
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.koin.reloadMainSiteKoinModule
import com.im.yxt.repo.SecureStorage
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.dialog.update.UpdateUtils
import com.im.yxt.ui.screen.main.mine.teenager.TeenagerUtils
import com.tencent.bugly.crashreport.CrashReport
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * localDataSource holds everything persisted here: the teenager-mode switch, the day and remaining
 * seconds, the first-install flag and the saved login response.
 */
class MainViewModel(
    private val authRepo: IAuthRepository,
    internal val localDataSource: AuthLocalDataSource,
    private val userInfoRepo: IUserInfoRepository,
) : BaseViewModel<MainContract.Event, MainContract.State, MainContract.Effect>() {

    /**
     * Set to true by OnTeenagerModeChange just before the job is cancelled. If onFinish runs while
     * it is true, countDownFinishState is skipped. onStart resets it to false.
     */
    private var isCountDownCancel = false // 手动取消【青少年模式】倒计时
    /**
     * Once true, onTick stops saving the remaining time, and onStart resets it for the next run.
     */
    private var isFirstCountDownFinish = false
    /**
     * Set before any other work, so a second call to initData does nothing. This holds even when
     * the first call returned early because of a forced offline.
     */
    var isInint = false
    /**
     * Holds at most one running countdown, because launchSendCodeCountDown cancels the old job
     * before it stores a new one.
     */
    private var sendCodeCountDown: Job? = null//倒计时协程

    fun initData() {
        if (!isInint) {
            isInint = true
            // 登录跳转到主页面即结束：此后 401 回到登录页
            MainJumpUtils.isLoginTransition = false
            viewModelScope.launch { }

            // 如果正在执行强制下线，跳过所有后续操作
            if (MainJumpUtils.forcedOffline) {
                return
            }

            // A null loginInfo counts as not real. A myUserId of zero or less means no logged-in
            // user, so both user-specific requests are skipped.
            DataCenter.run {
                val isReal = loginInfo?.realUser ?: false
                setState {
                    initDataState(isReal)
                }
                if (myUserId > 0) {
                    fetchReadCount()
                    fetchMyUserInfo()
                }
            }
            observeEvents()
            //版本更新检查
            fetchVersion()
            //青少年模式
            setTeenagerMode()
            //拉取个人信息
            setIdentify()
            //获取省市区配置
            initArea()
            //监听IM Socket
            observeSocketEvents()
            // 初始化极光推送
            jPush(application)
            // 极光推送缓存
            jpushCache()
            // 初始化 Bugly 崩溃上报
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)

            //打印签名信息
            printSignatureInfo(application)
        }
    }

    /**
     * 打印新包获取当前签名信息
     */
    private fun printSignatureInfo(context: Context) {
        // Any failure, such as a missing package entry, is logged under AppSignature and never
        // rethrown, so initData goes on.
        try {
            @Suppress("DEPRECATION")
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
            } else {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
            }

            @Suppress("DEPRECATION")
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A null signingInfo gives null signatures, and the forEach below then simply does
                // not run.
                packageInfo.signingInfo?.apkContentsSigners
            } else {
                packageInfo.signatures
            }

            // Each signer certificate is hashed three times, and its index is ignored.
            signatures?.forEachIndexed { _, signature ->
                val cert = signature.toByteArray()

                // MD5
                val md5 = MessageDigest.getInstance("MD5")
                val md5Hash = md5.digest(cert)
                // Each digest byte becomes two upper-case hex digits joined by colons: bytes 0x0A,
                // 0xFF give "0A:FF". MD5 yields 16 pairs, SHA-1 yields 20 and SHA-256 yields 32.
                val md5Fingerprint = md5Hash.joinToString(":") { "%02X".format(it) }

                // SHA1
                val sha1 = MessageDigest.getInstance("SHA-1")
                val sha1Hash = sha1.digest(cert)
                val sha1Fingerprint = sha1Hash.joinToString(":") { "%02X".format(it) }

                // SHA256
                val sha256 = MessageDigest.getInstance("SHA-256")
                val sha256Hash = sha256.digest(cert)
                val sha256Fingerprint = sha256Hash.joinToString(":") { "%02X".format(it) }

                Timber.tag("AppSignature").d("========== 应用签名信息 ==========")
                Timber.tag("AppSignature").d("Package: ${context.packageName}")
                Timber.tag("AppSignature").d("MD5:    $md5Fingerprint")
                Timber.tag("AppSignature").d("SHA1:   $sha1Fingerprint")
                Timber.tag("AppSignature").d("SHA256: $sha256Fingerprint")
                Timber.tag("AppSignature").d("==================================")
            }
        } catch (e: Exception) {
            Timber.tag("AppSignature").e(e, "获取签名信息失败")
        }
    }

    /**
     * 初始化极光推送SDK
     *
     * 作用：配置极光推送功能，包括调试模式和权限设置
     *
     * @param context 应用上下文，用于推送初始化
     */
    private fun jPush(context: Context) {
        // 关闭极光推送调试模式
        JPushInterface.setDebugMode(false)

        // 设置极光推送数据采集权限为true（允许收集设备信息等）
        JCollectionAuth.setAuth(context, true)

        // 初始化极光推送SDK
        JPushInterface.init(context)
    }

    /**
     * 打印当前使用的推送配置信息（用于调试）
     *
     * 作用：记录和显示各推送平台的 AppID 和 AppKey，便于问题排查和配置验证
     *
     * @param context 应用上下文，用于获取 Manifest 元数据
     */
    private fun printPushConfig(context: Context) {
        // Reads the push keys from the manifest meta-data. A missing key, or no meta-data at all,
        // is logged as 未配置, and any other exception is caught at the bottom.
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = appInfo.metaData

            Timber.tag("PushConfig").d("========== 极光推送配置信息 ==========")
            Timber.tag("PushConfig").d("Package: ${context.packageName}")

            // 极光推送配置
            val jpushAppKey = metaData?.getString("JPUSH_APPKEY") ?: "未配置"
            val jpushChannel = metaData?.getString("JPUSH_CHANNEL") ?: "未配置"
            Timber.tag("PushConfig").d("JPUSH_APPKEY: $jpushAppKey")
            Timber.tag("PushConfig").d("JPUSH_CHANNEL: $jpushChannel")

            // 小米推送
            val xiaomiAppId = metaData?.getString("XIAOMI_APPID") ?: "未配置"
            val xiaomiAppKey = metaData?.getString("XIAOMI_APPKEY") ?: "未配置"
            Timber.tag("PushConfig").d("---------- 小米推送 ----------")
            Timber.tag("PushConfig").d("XIAOMI_APPID: $xiaomiAppId")
            Timber.tag("PushConfig").d("XIAOMI_APPKEY: $xiaomiAppKey")

            // OPPO推送
            val oppoAppId = metaData?.getString("OPPO_APPID") ?: "未配置"
            val oppoAppKey = metaData?.getString("OPPO_APPKEY") ?: "未配置"
            val oppoAppSecret = metaData?.getString("OPPO_APPSECRET") ?: "未配置"
            Timber.tag("PushConfig").d("---------- OPPO推送 ----------")
            Timber.tag("PushConfig").d("OPPO_APPID: $oppoAppId")
            Timber.tag("PushConfig").d("OPPO_APPKEY: $oppoAppKey")
            Timber.tag("PushConfig").d("OPPO_APPSECRET: $oppoAppSecret")

            // VIVO推送
            val vivoAppId = metaData?.getString("VIVO_APPID") ?: "未配置"
            val vivoAppKey = metaData?.getString("VIVO_APPKEY") ?: "未配置"
            Timber.tag("PushConfig").d("---------- VIVO推送 ----------")
            Timber.tag("PushConfig").d("VIVO_APPID: $vivoAppId")
            Timber.tag("PushConfig").d("VIVO_APPKEY: $vivoAppKey")

            // 荣耀推送
            val honorAppId = metaData?.getString("HONOR_APPID") ?: "未配置"
            Timber.tag("PushConfig").d("---------- 荣耀推送 ----------")
            Timber.tag("PushConfig").d("HONOR_APPID: $honorAppId")

            // 华为推送
            val huaweiAppId = metaData?.getString("com.huawei.hms.client.appid") ?: "未配置"
            Timber.tag("PushConfig").d("---------- 华为推送 ----------")
            Timber.tag("PushConfig").d("HUAWEI_APPID: $huaweiAppId")

            Timber.tag("PushConfig").d("=====================================")

            // 获取极光推送注册ID和当前绑定的别名（在协程中执行）
            viewModelScope.launch {
                // Each lookup has its own try, so a failure reading the registration ID still lets
                // the alias request go out.
                try {
                    // 获取极光推送的 Registration ID
                    val registrationId = JPushInterface.getRegistrationID(context)
                    Timber.tag("PushConfig").d("JPush Registration ID: $registrationId")
                } catch (e: Exception) {
                    Timber.tag("PushConfig").w("JPush Registration ID 获取异常: ${e.message}")
                }

                try {
                    // getAlias 是异步的，结果通过别名操作回调返回
                    JPushInterface.getAlias(context, 0)
                    Timber.tag("PushConfig").d("JPush Alias: 已请求（异步操作，结果需要查看日志或JPushMessageReceiver回调）")
                } catch (e: Exception) {
                    Timber.tag("PushConfig").w("JPush Alias 获取异常: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Timber.tag("PushConfig").e(e, "获取推送配置信息失败")
        }
    }

    /**
     * Every field starts at MainContract.State's defaults until initData and the events change
     * them.
     */
    override fun setInitialState() = MainContract.State()

    override fun handleEvents(event: MainContract.Event) {
        when (event) {
            is MainContract.Event.TabBarClickEvent -> {
                when (event.mainTabType) {
                    MainTabType.CHATS -> {
                    }

                    else -> {}
                }
            }

            is MainContract.Event.RefreshUnReadMsgCountEvent -> {
            }

            is MainContract.Event.OnDismissTeenagerMode -> {
                setState {
                    dismissTeenagerModeState()
                }
            }

            is MainContract.Event.OnTeenagerModeDialogCloseMode -> {
                // The close-mode button and the continue button open the same password screen. The
                // close-mode button passes 0 and the continue button passes 1.
                MainJumpUtils.gotoTeenagerPwdScreen(0)
            }

            is MainContract.Event.OnTeenagerModeDialogInputPwdContinue -> {
                MainJumpUtils.gotoTeenagerPwdScreen(1)
            }

            //跳转实名认证
            is MainContract.Event.GotoIdentify -> {
                MainJumpUtils.gotoIdentifyScreen(0)
            }

            // 前往设置通知权限
            MainContract.Event.GoSettingNotify -> {
            }

            // 用户违规账号已封禁->【确定】
            MainContract.Event.OnConfirmUserBanned -> {
                // Confirming hides the dialog and then runs the second offline step. Dismissing it
                // below only hides the dialog and leaves the login in place.
                setState {
                    bannedState()
                }
                doForcedOfflineTwo()
            }

            // 用户违规账号已封禁->画面消失
            MainContract.Event.OnDismissUserBanned -> {
                setState {
                    unbannedState()
                }
            }

            else -> {}
        }
    }

    /**
     * 待审批好友数
     */
    private fun fetchReadCount() {
        // Also runs again on each ApplyReadChange event. A null response becomes 0, and on error
        // the old count stays.
        launch("fetchReadCount") {
            authRepo.getApplyNotReadCount().subscribe(
                onSuccess = { count ->
                    setState { copy(applyNotReadCount = count?.num ?: 0) }
                },
                onError = { Timber.e("fetchReadCount failed: $it") },
            )
        }
    }

    private fun fetchVersion() {
        UpdateUtils.checkUpgrade(UpdateUtils.FetchType.AUTO)
    }

    /**
     * 青少年模式
     */
    private fun setTeenagerMode() {
        // Does nothing if the mode is off or no user id exists. On a new day the countdown
        // restarts from the daily limit. On the same day, a stored 1200 resumes from 1200, while a
        // stored 0 switches the dialog state off.
        launch("setTeenagerMode") {
            val isTeenagerMode = localDataSource.getTeenagerMode()
            if (!isTeenagerMode) return@launch
            if (DataCenter.myUserId <= 0) return@launch
            // 获取剩余时间
            val teenagerDay = localDataSource.getTeenagerDay()
            if (teenagerDay != DateUtil.currentDay) {
                initTeenagerCountdownAndStart()
            } else {
                val teenagerTime = localDataSource.getTeenagerTotalTime()
                if (teenagerTime > 0) {
                    launchSendCodeCountDown(teenagerTime)
                } else {
                    setState {
                        teenagerModeOffState()
                    }
                }
            }
        }
    }

    /**
     * The day and the full limit are saved before the countdown starts, so a restart later the
     * same day resumes the countdown instead of resetting it.
     */
    private suspend fun initTeenagerCountdownAndStart() {
        localDataSource.saveTeenagerDay(DateUtil.currentDay)
        localDataSource.saveTeenagerTotalTime(TeenagerUtils.TEENAGER_DAILY_LIMIT_SECONDS)
        launchSendCodeCountDown(TeenagerUtils.TEENAGER_DAILY_LIMIT_SECONDS)
    }

    /**
     * The timer runs in applicationScope, not viewModelScope, so it is not tied to this
     * ViewModel's scope. The old job is cancelled first so two timers never send ticks on
     * CommonEventBus together.
     */
    private fun launchSendCodeCountDown(countdown: Int) {
        sendCodeCountDown?.cancel()
        sendCodeCountDown = countDownCoroutines(
            total = countdown,
            scope = applicationScope,
            onTick = { remaining ->
                CommonEventBus.tryEmit(CommonEvent.OnTeenagerTick(remaining))
                // 每 5 秒保存一次剩余时间
                if (!isFirstCountDownFinish && remaining % 5 == 0) {
                    // Only every fifth value is saved. Counting 600, 599, ... 595 writes 600 and
                    // 595, so after a restart the countdown resumes from the last multiple of
                    // five.
                    launch("saveTeenagerTotalTime") { localDataSource.saveTeenagerTotalTime(remaining) }
                }
            },
            onStart = {
                isFirstCountDownFinish = false
                isCountDownCancel = false
                setState {
                    // Starting a countdown clears both flags and hides the teenager dialog.
                    countDownResetState()
                }
            },
            onFinish = {
                // 时间到了：第一次执行【倒计时】成功标记
                if (!isFirstCountDownFinish) {
                    isFirstCountDownFinish = true
                }
                if (!isCountDownCancel) {
                    setState {
                        countDownFinishState()
                    }
                }
                launch("saveTeenagerTotalTime") { localDataSource.saveTeenagerTotalTime(0) }
            },
        )
        sendCodeCountDown?.start()
    }

    /**
     * 拉取用户信息
     */
    private fun setIdentify() {
        // Skipped while getAppFirst is true. A null profile is ignored, and errors go to
        // logIdentifyError.
        launch("setIdentify") {
            // 是否第一次安装APP
            if (localDataSource.getAppFirst()) {
                return@launch
            }
            userInfoRepo.getPersonInfoSelf().subscribe(
                onSuccess = { userInfo -> userInfo?.let { onIdentifyLoaded(it) } },
                onError = ::logIdentifyError,
            )
        }
    }

    private fun jpushCache() {
        // The SDK's live registration ID comes first. If it is null or empty, the ID stored in
        // secure storage under the current user's key is used instead.
        launch("jpushCache") {
            // 获取 JPush RegistrationID
            var registrationId: String? = JPushInterface.getRegistrationID(application)
            if (registrationId.isNullOrEmpty()) {
                // 从安全存储获取
                val securePrefs = SecureStorage.getInstance(application)
                registrationId = securePrefs.getString("jpush_registration_id_${DataCenter.myUserId}", "")
            }
            // If both sources give an empty ID, no cache request is sent.
            if (registrationId!!.isEmpty()) {
                return@launch // 未获取到 RegistrationID，不执行后续操作
            }
            val cacheReq = JpushCacheReq(
                userId = DataCenter.myUserId,
                token = registrationId,
                type = 1,
            )
            authRepo.jpushCache(cacheReq).subscribe(
                onSuccess = { Timber.d("jpushCache success") },
                onError = { Timber.e("jpushCache failed: $it") },
            )
        }
    }

    /**
     * 省市区
     */
    private fun initArea() {
        // A null tree is stored as an empty list, so readers of DataCenter.areaTree never see null
        // from this path.
        launch("initArea") {
            authRepo.areaTree().subscribe(
                onSuccess = {
                    // 地区名由 UserInfoBean 按 DataCenter.areaTree 解析
                    DataCenter.areaTree = it.orEmpty()
                    Timber.d("initArea success")
                },
                onError = { Timber.e("initArea failed: $it") },
            )
        }
    }

    private fun observeEvents() {
        // collectLatest cancels the handling of one event when the next arrives. Each branch here
        // only starts work or sets state, so nothing long-running is cut short.
        viewModelScope.launch {
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    is CommonEvent.ApplyReadChange -> fetchReadCount()
                    is CommonEvent.OnTeenagerModeChange -> {
                        // The cancel flag is raised before cancelling so onFinish does not show
                        // the finish state. setTeenagerMode then rereads the switch: if the mode
                        // is now off it returns, and the timer stays stopped.
                        isCountDownCancel = true
                        sendCodeCountDown?.cancel()
                        setTeenagerMode()
                    }

                    is CommonEvent.UnReadChatAllCount -> setState { copy(unreadMsgCount = event.allCount) }

                    // 实名认证成功：收起实名认证提醒
                    is CommonEvent.OnRealNameAuth -> if (event.success) setState { copy(isIdentified = true) }

                    else -> {}
                }
            }
        }
    }

    private fun observeSocketEvents() {
        viewModelScope.launch {
            MessageEventBus.events.collectLatest { event ->
                if (event is MessageEvent.ForcedOffline) {
                    // Both calls start their own coroutines, so the data clear and the dialog are
                    // not guaranteed to finish in this order.
                    doForcedOfflineOne()
                    showDialogForcedOffline(event.content)
                }
            }
        }
    }

    /**
     * 提示被强制下线弹窗
     */
    private fun showDialogForcedOffline(message: String) {
        // The effect is sent on the main dispatcher. backToMainClearAllSafe runs after withContext
        // returns.
        launch("") {
            withContext(Dispatchers.Main) {
                setEffect { MainContract.Effect.ShowForcedOfflineDialog(message) }
            }
            MainJumpUtils.backToMainClearAllSafe()
        }
    }

    // 第一步 清理业务数据
    internal fun doForcedOfflineOne() {
        // Only the in-memory DataCenter is cleared here. The saved login stays until
        // doForcedOfflineTwo overwrites it.
        launch("doForcedOfflineOne") {
            DataCenter.clear()
        }
    }

    // 第二步 生成 LoginRsp 对象，调用 saveLoginUserInfo 清除用户信息、关闭所有页面，跳转到登录页面
    private fun doForcedOfflineTwo() {
        launch("doForcedOfflineTwo") {
            // An empty LoginRsp overwrites the stored login, and the in-memory login and tenant
            // info are nulled before the Koin module is reloaded.
            val loginRsp = LoginRsp()
            localDataSource.saveLoginUserInfo(loginRsp)
            DataCenter.run {
                loginInfo = null
                tenantInfo = null
            }
            reloadMainSiteKoinModule()
            MainJumpUtils.backToLoginAndClearStack()
        }
    }

    /**
     * 获取用户信息
     */
    private fun fetchMyUserInfo() {
        // A successful response replaces userInfo in the state even when it is null. On error the
        // previous value stays.
        launch("fetchMyUserInfo") {
            userInfoRepo.getPersonInfoSelf().subscribe(
                onSuccess = { userInfo ->
                    setState { copy(userInfo = userInfo) }
                },
                onError = { Timber.e("fetchMyUserInfo failed: $it") },
            )
        }
    }
}

/**
 * These private State helpers each return a copy with one field changed, and setState uses them
 * above.
 */
private fun MainContract.State.initDataState(isReal: Boolean) = copy(isRealUser = isReal)

private fun MainContract.State.dismissTeenagerModeState() = copy(isShowDialogTeenagerMode = false)

private fun MainContract.State.countDownResetState() = copy(isShowDialogTeenagerMode = false)

// 确定 / 关闭：都收起强制下线弹框
private fun MainContract.State.bannedState() = copy(isShowDialogUserBanned = false)

private fun MainContract.State.unbannedState() = copy(isShowDialogUserBanned = false)
