package com.im.yxt.ui.screen.message.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 55, 60, 61, 65 and 67 as a user drives them from the launcher: My Groups (朋友 → 群聊), its
 * search and its create-group dialog, then from the group chat's settings the input page and the
 * new-owner and report pages (each left by its back arrow), the notice (publish, then delete) and the shared
 * files (upload).
 */
@RunWith(RobolectricTestRunner::class)
class GroupScreensTest {
    private val store get() = TestApp.backend.store

    @After
    fun tearDown() = Screen.stop()

    private fun myGroups() {
        Screen.click("朋友", exact = true)
        Screen.click("群聊", exact = true)
    }

    /** A new account's tag, registered with the backend stand-in. */
    private fun newAccount(): Long {
        TestApp.start()
        val tag = System.nanoTime() % 100_000_000
        TestApp.register("g$tag", "137${"%08d".format(tag)}")
        return tag
    }

    @Test
    fun myGroupsSearchThenTheGroupsNoticeAndFiles() {
        val tag = newAccount()
        val me = store.findLogin("g$tag")!!.id
        val team = synchronized(store) {
            store.createGroup(me, "club$tag", "", listOf(me))
            store.createGroup(me, "team$tag", "", listOf(me))
        }
        val activity = Screen.launchAndLogin("g$tag")

        myGroups()
        Screen.waitFor("club$tag")
        Screen.type("搜索", "team")
        Screen.waitUntil("only team$tag listed") { Screen.has("team$tag") && !Screen.has("club$tag") }
        Screen.click("team$tag")
        Screen.press("...")
        // the settings as the owner sees them, once the group's managers are known
        Screen.waitFor("移除")
        Screen.click("我在本群的昵称")
        Screen.waitFor("请输入我在群里备注")
        Screen.click("<返回>")
        Screen.waitUntil("back on the settings") { !Screen.has("请输入我在群里备注") && Screen.has("移除") }
        // the members' page (my avatar, then its unlabelled gear to the management), and the page choosing a new owner
        Screen.click("群成员", exact = true)
        Screen.waitUntil("the members' page") { !Screen.has("移除") }
        Screen.click("<>", index = 1, exact = true)
        Screen.click("群主管理权转让")
        Screen.waitFor("选择新群主")
        Screen.click("<返回>")
        Screen.waitFor("群主管理权转让")
        Screen.click("<返回>")
        Screen.click("<返回>")
        Screen.waitFor("移除")
        Screen.click("投诉/举报")
        Screen.waitUntil("the report page's title") { Screen.nodes().any { Screen.label(it) == "举报" } }
        Screen.click("<返回>")
        Screen.waitFor("移除")

        Screen.click("群公告")
        Screen.type("请输入群公告", "meet at nine")
        Screen.click("发布", exact = true)
        Screen.waitUntil("the notice published") { synchronized(store) { team.notices.map { it.content } } == listOf("meet at nine") }
        Screen.waitFor("meet at nine") // back on the settings, its notice row
        Screen.click("群公告")
        Screen.type("meet at nine", "")
        Screen.click("发布", exact = true)
        Screen.click("确定", exact = true)
        Screen.waitUntil("the notice deleted") { synchronized(store) { team.notices.isEmpty() } }

        Screen.click("群共享文件")
        Screen.click("<上传>")
        Screen.click("上传文件")
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "plan.txt").apply { writeText("plan") }
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screen.waitUntil("the file uploaded") { synchronized(store) { team.files.size } == 1 }
        Screen.waitFor(synchronized(store) { team.files.single().name })
    }

    @Test
    fun myGroupsCreatesAGroupFromItsDialog() {
        val tag = newAccount()
        val me = store.findLogin("g$tag")!!.id
        Screen.launchAndLogin("g$tag")
        myGroups()
        Screen.click("创建群聊", exact = true)
        Screen.type("请输入群组名称", "new$tag")
        Screen.click("确定", exact = true)
        Screen.waitUntil("the group created") {
            synchronized(store) { store.groups.values.any { it.name == "new$tag" && it.ownerId == me } }
        }
    }
}
