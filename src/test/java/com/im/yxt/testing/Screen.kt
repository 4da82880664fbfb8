package com.im.yxt.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.im.yxt.R
import com.im.yxt.StartActivity
import com.im.yxt.common.extensions.applicationScope
import com.im.yxt.socket.TcpService
import java.time.Duration
import kotlinx.coroutines.cancelChildren
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app as a user does, through what is on screen: StartActivity from the launcher (the
 * app as [TestApp.start] points it at the backend stand-in), then clicks and typing through the
 * Compose semantics of every window. Each wait lays the windows out, as a device's frames would.
 */
object Screen {
    private var tcp: TcpService? = null
    private var activity: ActivityController<StartActivity>? = null

    /** While false, [run] leaves the TcpService the app starts waiting, as a socket slow to connect. */
    var startServices = true

    fun launch(): StartActivity {
        TestApp.start()
        tcp = null
        return Robolectric.buildActivity(StartActivity::class.java).setup().also { activity = it }.get()
    }

    /**
     * Runs the main looper for [ms] of its clock one task at a time: an endless animation (a
     * spinner, a cursor, a popup) asks for a frame each time, which would keep an idle from returning.
     */
    fun frames(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + ms
        while (true) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > end) break
            looper.runOneTask()
        }
        if (SystemClock.uptimeMillis() < end) looper.idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    /** Lets the app run for [ms]: main looper, real time, TcpService started when the app asks. */
    fun run(ms: Long = 300) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + ms
        do {
            while (startServices) {
                val intent = app.nextStartedService ?: break
                if (intent.component?.className != TcpService::class.java.name) continue
                (tcp ?: Robolectric.buildService(TcpService::class.java, intent).create().get().also { tcp = it })
                    .onStartCommand(intent, 0, 1)
            }
            frames(50)
            layout()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Ends the socket the screens started, and the activity with its compositions; runs what they
     * left queued on the main looper (a frame dropped there would stall the next test's Compose),
     * for a second: the process's lifecycle goes to the background 700 ms after its last activity.
     * What the app runs in its applicationScope (an SMS countdown's ticks, which write a screen's
     * state each second) ends with it: a tick left for the next test's looper stalled its Compose.
     */
    fun stop() {
        applicationScope.coroutineContext.cancelChildren()
        tcp?.onDestroy()
        tcp = null
        activity?.apply { get().findViewById<FrameLayout>(R.id.flay_content_layout)?.removeAllViews(); pause().stop().destroy() }
        activity = null
        frames(1000)
    }

    private fun roots(): List<RootForTest> {
        val out = mutableListOf<RootForTest>()
        fun walk(v: View) {
            if (v is RootForTest && v.isAttachedToWindow) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        WindowManagerGlobal.getInstance().windowViews.forEach { walk(it) }
        return out
    }

    /** Measures and lays out each Compose root: under Robolectric the windows are not laid out otherwise. */
    fun layout() = roots().forEach { it.measureAndLayoutForTest() }

    fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    fun label(n: SemanticsNode): String = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString("|"),
        n.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" },
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("|")?.let { "<$it>" },
    ).joinToString(" ")

    /** Every text on screen, one line per node. */
    fun text(): String = nodes().map { label(it) }.filter { it.isNotBlank() }.joinToString("\n")

    fun has(text: String) = nodes().any { label(it).contains(text) }

    fun waitFor(text: String, ms: Long = 20_000) = waitUntil("'$text' on screen", ms) { has(text) }

    fun waitUntil(what: String, ms: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached: $what; screen:\n" + text())
            run(100)
        }
    }

    /** Clicks the nearest clickable node that holds [text] (itself or an ancestor). */
    fun click(text: String, index: Int = 0, exact: Boolean = false) {
        waitFor(text)
        val hits = nodes().filter { if (exact) label(it) == text else label(it).contains(text) }
        var n: SemanticsNode? = hits.getOrNull(index) ?: throw AssertionError("no #$index '$text'; screen:\n" + text())
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: throw AssertionError("'$text' is not clickable")
        action.invoke()
        run()
    }

    /**
     * Touches the node that holds [text] through its window's touch events and lifts after [holdMs]
     * (a tap, or with a hold a long press): for what pointer input handles and semantics do not reach.
     * It runs the main looper a task at a time: a menu the press opens (a Popup, polling each frame)
     * keeps [run]'s idling from returning; a click on one of its items closes it.
     */
    fun press(text: String, holdMs: Long = 0, index: Int = 0) {
        waitFor(text)
        val (root, n) = roots().flatMap { r -> r.semanticsOwner.getAllSemanticsNodes(false).filter { label(it).contains(text) }.map { r to it } }
            .getOrNull(index) ?: throw AssertionError("no #$index '$text'; screen:\n" + text())
        val at = n.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = (root as View).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
        fun step(ms: Long) {
            val looper = shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
                layout()
            }
        }
        touch(MotionEvent.ACTION_DOWN)
        step(holdMs)
        touch(MotionEvent.ACTION_UP)
        step(300)
    }

    /** Types [value] into the editable field whose text or placeholder (within it) holds [field]. */
    fun type(field: String, value: String, index: Int = 0) {
        waitFor(field)
        val edits = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun holds(n: SemanticsNode): Boolean = label(n).contains(field) || n.children.any { holds(it) }
        val target = edits.filter { holds(it) }.getOrNull(index) ?: throw AssertionError("no field '$field'; screen:\n" + text())
        target.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        run()
    }

    /** Ticks the agreement box of the login or register screen: the clickable image left of "同意YXT". */
    fun agree() = nodes().first { label(it) == "<>" && it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** From the launcher: consent, then the login screen as a user fills it in; ends on the main screen. */
    fun launchAndLogin(account: String, password: String = "secret1"): StartActivity {
        val activity = launch()
        click("同意", exact = true)
        login(account, password)
        return activity
    }

    /** The login screen as a user fills it in; ends on the main screen. */
    fun login(account: String, password: String = "secret1") {
        type("账号密码登录", account)
        type("请输入密码", password)
        agree()
        click("登录", exact = true)
        waitFor("消息")
    }
}
