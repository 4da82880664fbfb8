package com.im.yxt.widget.dialog.bx

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.im.yxt.StartActivity
import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import com.im.yxt.ui.screen.main.MainJumpUtils
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 73, 75 and 78 through their wheel pickers as a user drives them from the launcher: each
 * wheel opens, settles, takes the row scrolled to, and the screen shows the picked value.
 */
@RunWith(RobolectricTestRunner::class)
class WheelPickerScreensTest {
    private lateinit var activity: StartActivity

    @After
    fun tearDown() = Screen.stop()

    /**
     * On the open dialog: its wheel comes to rest (no frame is left to run once it has run), a swipe
     * of [rows] rows on wheel [wheel] (counted from the last; [shown] rows tall) rests again, confirm.
     */
    private fun pick(rows: Int, shown: Int = 3, wheel: Int = 1) {
        Screen.waitFor("确定")
        Screen.waitUntil("the wheel at rest") { shadowOf(Looper.getMainLooper()).isIdle }
        val wheels = Screen.nodes().filter { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        val target = wheels[wheels.size - wheel]
        target.config[SemanticsActions.ScrollBy].action!!.invoke(0f, rows * target.size.height / shown.toFloat())
        Screen.waitUntil("the wheel at rest") { shadowOf(Looper.getMainLooper()).isIdle }
        Screen.click("确定", exact = true)
    }

    private fun back(leaving: String) {
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.waitUntil("back from the screen with '$leaving'") { !Screen.has(leaving) }
    }

    @Test
    fun eachWheelPickerTakesThePickedRow() {
        TestApp.start()
        val tag = System.nanoTime() % 100_000_000
        TestApp.register("w$tag", "136${"%08d".format(tag)}")
        activity = Screen.launchAndLogin("w$tag")

        // job 73: what the contract tab's publish button opens
        Screen.click("契约", exact = true)
        MainJumpUtils.gotoPublishScreen()
        Screen.click("有效时长", exact = true)
        pick(4)
        Screen.waitFor("24个小时")
        Screen.click("参与人数", exact = true)
        pick(1)
        Screen.waitFor("20人")
        back("参与人数")

        // job 75: the contract defaults
        Screen.click("<setting>")
        Screen.click("默认有效时长")
        pick(2)
        Screen.waitFor("6个小时")
        Screen.click("默认话题人数")
        pick(3)
        Screen.waitFor("100人")
        back("默认话题人数")

        // job 78: the birthday (1990-01-01 until one is set), its month wheel
        Screen.click("我的", exact = true)
        Screen.click("用户名")
        Screen.click("出生日期")
        pick(4, shown = 5, wheel = 2)
        Screen.waitFor("1990-05-01")
    }
}
