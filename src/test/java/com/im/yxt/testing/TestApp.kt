package com.im.yxt.testing

import android.os.Looper
import androidx.startup.InitializationProvider
import com.calnovo.site_config.SiteManager
import com.im.yxt.YYDSApplication
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.common.network.entity.RegisterReq
import com.im.yxt.common.network.entity.SMSType
import com.im.yxt.common.network.entity.SendCodeReq
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.login.LoginContract
import com.im.yxt.ui.screen.login.LoginViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * Shared test harness: the backend stand-in in-process (one per JVM, free ports), the app as the
 * manifest starts it (YYDSApplication, AppStartup's Koin; see [FreshProcess]) pointed at it, and
 * a user registered and logged in through the app's own IAuthRepository.
 */
object TestApp {
    val backend: Backend by lazy { Backend().apply { start() } }

    /** The running app, its site config (read on IO in onCreate) pointed at [backend]. */
    fun start(): YYDSApplication {
        val app = RuntimeEnvironment.getApplication() as YYDSApplication
        awaitUntil { SiteManager.isInit() }
        val base = "http://127.0.0.1:${backend.httpPort}/"
        SiteManager.bwConfig.apply {
            server!!.url = base
            server!!.socketUrl = "127.0.0.1:${backend.tcpPort}"
            userProtocol = userProtocol?.replace(SITE, base)
            privateProtocol = privateProtocol?.replace(SITE, base)
        }
        // Robolectric installs no content providers: the manifest's startup provider runs AppStartup
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.im.yxt.androidx-startup")
        return app
    }

    private val SITE = Regex("^https?://[^/]+/")

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Captcha → SMS code → register, the answers read from the backend's store (its "log"). */
    fun register(account: String, mobile: String, password: String = "secret1") = runBlocking {
        val auth = koin<IAuthRepository>()
        val captcha = auth.captchaGet().first()!!
        val answer = backend.store.captchas.getValue(captcha.key!!)
        auth.sendCode(SendCodeReq(captcha.key!!, answer, mobile, SMSType.REGISTER.type)).first()
        val code = backend.store.smsCodes.getValue("$mobile/${SMSType.REGISTER.type}")
        auth.register(RegisterReq(account, mobile, code, password)).first()
    }

    /** Logs in as the login screen does; DataCenter then holds the token and the user's profile. */
    fun login(account: String, password: String = "secret1"): LoginRsp = runBlocking {
        val auth = koin<IAuthRepository>()
        auth.loginFlow(account, password).first()!!.also {
            DataCenter.loginInfo = it
            DataCenter.myUserInfo = auth.getPersonInfoSelfFlow().first()
        }
    }

    /** Logs in on the login screen: its LoginViewModel's GoToLogin (Koin modules, socket, main screen). */
    fun loginOnScreen(account: String, password: String = "secret1") {
        koin<LoginViewModel>().apply {
            viewState.value.apply { accountNumber.value = account; pwd.value = password; isAllowProtocol.value = true }
            setEvent(LoginContract.Event.GoToLogin)
        }
        awaitUntil { DataCenter.loginInfo != null }
    }

    fun registerAndLogin(account: String, mobile: String, password: String = "secret1"): LoginRsp {
        register(account, mobile, password)
        return login(account, password)
    }

    /** Runs the paused main looper (ViewModels collect on Main, requests go on IO) until [done]. */
    fun awaitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in $timeoutMs ms")
            Thread.sleep(10)
        }
    }
}
