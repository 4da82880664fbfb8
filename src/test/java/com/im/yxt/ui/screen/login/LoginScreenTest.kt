package com.im.yxt.ui.screen.login

import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 5 and 6 as a user drives them from the launcher: the SMS code is typed as soon as it
 * arrives, while the countdown it starts ticks (a tick once took the typed value back out).
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private val store get() = TestApp.backend.store
    private val tag = System.nanoTime() % 100_000_000
    private val phone = "136%08d".format(tag)

    @After
    fun tearDown() = Screen.stop()

    /** 获取验证码, then the captcha's answer as the stand-in logged it; returns the SMS code of [scene]. */
    private fun smsCode(scene: Int): String {
        val before = synchronized(store) { store.captchas.keys.toSet() }
        Screen.click("获取验证码")
        Screen.waitFor("请输入答案")
        Screen.type("请输入答案", synchronized(store) { store.captchas.filterKeys { it !in before }.values.single() })
        Screen.click("确定", exact = true)
        Screen.waitUntil("the SMS code sent") { store.smsCodes.containsKey("$phone/$scene") }
        return store.smsCodes.getValue("$phone/$scene")
    }

    @Test
    fun registersWithTheCodeTypedAtOnce() {
        Screen.launch()
        Screen.click("同意", exact = true)
        Screen.click("马上注册")
        Screen.type("请输入用户名", "n$tag")
        Screen.type("请输入手机号", phone)
        Screen.type("请输入密码", "Secret123")
        Screen.type("请输入短信验证码", smsCode(2))
        Screen.agree()
        Screen.click("注册", exact = true)
        Screen.waitUntil("registered") { synchronized(store) { store.findLogin("n$tag")?.mobile } == phone }
    }

    @Test
    fun resetsAPasswordWithTheCodeTypedAtOnce() {
        TestApp.start()
        TestApp.register("f$tag", phone, "Secret123")
        Screen.launch()
        Screen.click("同意", exact = true)
        Screen.click("忘记密码?")
        Screen.type("请输入手机号", phone)
        Screen.type("请输入验证码", smsCode(5))
        Screen.type("8-20位字母和数字组合", "Newpass456")
        Screen.type("请再次确定密码", "Newpass456")
        Screen.click("修改密码", exact = true)
        Screen.waitUntil("the new password stored") { synchronized(store) { store.findLogin("f$tag")!!.password } == "Newpass456" }
    }
}
