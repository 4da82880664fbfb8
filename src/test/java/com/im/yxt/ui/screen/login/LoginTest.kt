/*
 * Drives the login, registration and forgotten-password ViewModels that Koin builds. Each test
 * sets their state fields or sends contract events, then watches the view state or the backend
 * store for the outcome. Users are seeded with TestApp.register. Captcha answers and SMS codes are
 * read straight out of the store, so no input has to be guessed. The ViewModels answer
 * asynchronously, so a step that needs an earlier one finished waits with awaitUntil before the
 * next event is sent.
 */
package com.im.yxt.ui.screen.login

import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.testing.TestApp
import com.im.yxt.ui.screen.login.forget.ForgetPwdContract
import com.im.yxt.ui.screen.login.forget.ForgetPwdViewModel
import com.im.yxt.ui.screen.login.register.RegisterContract
import com.im.yxt.ui.screen.login.register.RegisterViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 4, 5 and 6: log in, register, reset a forgotten password, through the screens' ViewModels. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, not a stored value, so each read goes back to TestApp.backend instead of keeping
     * the store seen when the class was built.
     */
    private val store get() = TestApp.backend.store

    @Before
    fun start() {
        TestApp.start()
    }

    @Test
    fun logInWithAccountAndPassword() {
        TestApp.register("login1", "13900000021", "Secret123")
        val vm = TestApp.koin<LoginViewModel>()
        // Ticking isAllowProtocol here leaves the password as the only difference between this
        // attempt and the next.
        vm.viewState.value.apply { accountNumber.value = "login1"; pwd.value = "wrong"; isAllowProtocol.value = true }
        vm.setEvent(LoginContract.Event.GoToLogin)
        // The test waits for loading to end rather than for a result, so the null check on
        // loginInfo runs only after the rejected attempt has finished.
        TestApp.awaitUntil { !vm.viewState.value.isLoading }
        assertNull(DataCenter.loginInfo)

        vm.viewState.value.pwd.value = "Secret123"
        vm.setEvent(LoginContract.Event.GoToLogin)
        // Both conditions are awaited, so the asserts below run only once the login is stored and
        // the ViewModel has stopped loading.
        TestApp.awaitUntil { DataCenter.loginInfo != null && !vm.viewState.value.isLoading }
        // The access token handed to DataCenter must map, in the store's token table, to the id of
        // the account that just logged in.
        assertEquals(store.findLogin("login1")!!.id, store.tokens[DataCenter.loginInfo!!.accessToken])
        // The account name must also be saved locally as the last login account; the getter is
        // called inside runBlocking.
        assertEquals("login1", runBlocking { TestApp.koin<AuthLocalDataSource>().getLastLoginAccount() })
    }

    @Test
    fun registerWithCaptchaAndSmsCode() {
        val vm = TestApp.koin<RegisterViewModel>().apply { initData(0) }
        vm.setEvent(RegisterContract.Event.OnUpdateAccount("reg1"))
        vm.setEvent(RegisterContract.Event.OnUpdatePhone("13900000022"))
        vm.setEvent(RegisterContract.Event.OnUpdatePwd("Secret123"))
        // SendCode is expected to bring up the captcha dialog first; the SMS code is only read
        // after the captcha is confirmed.
        vm.setEvent(RegisterContract.Event.SendCode)
        TestApp.awaitUntil { vm.viewState.value.isShowDialogCaptcha }
        // The answer is looked up in store.captchas by the key the ViewModel received, and
        // getValue throws if that key is absent.
        vm.setEvent(RegisterContract.Event.OnCreateConfirmCaptcha(store.captchas.getValue(vm.viewState.value.captcha!!.key!!)))
        TestApp.awaitUntil { !vm.viewState.value.isShowDialogCaptcha }
        // SMS codes are keyed by the phone number, a slash and a suffix; getValue throws if no
        // code is stored under that key.
        vm.setEvent(RegisterContract.Event.OnUpdateCode(store.smsCodes.getValue("13900000022/2")))
        vm.viewState.value.isAllowProtocol.value = true
        vm.setEvent(RegisterContract.Event.GoToRegister)
        // Success is judged only on the backend, by polling until the new account name can be
        // found in the store.
        TestApp.awaitUntil { store.findLogin("reg1") != null }
        assertEquals("13900000022", store.findLogin("reg1")!!.mobile)
    }

    @Test
    fun resetAForgottenPasswordBySms() {
        TestApp.register("forget1", "13900000023", "Secret123")
        val vm = TestApp.koin<ForgetPwdViewModel>()
        vm.setEvent(ForgetPwdContract.Event.OnUpdatePhone("13900000023"))
        vm.setEvent(ForgetPwdContract.Event.SendCode)
        TestApp.awaitUntil { vm.viewState.value.showCaptchaDialog }
        vm.setEvent(ForgetPwdContract.Event.OnCreateConfirmCaptcha(store.captchas.getValue(vm.viewState.value.captcha!!.key!!)))
        TestApp.awaitUntil { !vm.viewState.value.showCaptchaDialog }
        // Same captcha-then-SMS order as registration, but the code sits under this phone number
        // with a different suffix.
        vm.setEvent(ForgetPwdContract.Event.OnUpdateCode(store.smsCodes.getValue("13900000023/5")))
        vm.setEvent(ForgetPwdContract.Event.OnUpdatePwd("Newpass456"))
        vm.setEvent(ForgetPwdContract.Event.OnUpdateConfirmPwd("Newpass456"))
        vm.setEvent(ForgetPwdContract.Event.ModifyPwd)
        // The reset is seen only as the stored password becoming the new value.
        TestApp.awaitUntil { store.findLogin("forget1")!!.password == "Newpass456" }
    }
}
