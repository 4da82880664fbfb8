/*
 * Runs one UI path through the launched app. One user publishes a contract through the repository,
 * a second user logs in on screen, opens the contract feed tab, opens the forward page and goes
 * back. Screen finds elements by their text and polls for them; @After stops it after each test.
 */
package com.im.yxt.ui.screen.main.moments

import com.im.yxt.common.network.entity.CreateContractReq
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Job 74 from the launcher: a contract in the 契约 feed, its 转发 page with title and back arrow. */
@RunWith(RobolectricTestRunner::class)
class ContractScreenTest {
    @After
    fun stop() = Screen.stop()

    @Test
    fun theForwardPageShowsItsTitleAndGoesBack() {
        TestApp.start()
        // Eight digits, zero-padded, make each phone number 11 digits: a tag of 42 gives
        // "13500000042".
        val tag = System.nanoTime() % 100_000_000
        // The publisher is logged in only so that the repository below creates the contract as
        // this user.
        TestApp.registerAndLogin("p$tag", "135${"%08d".format(tag)}")
        runBlocking {
            GlobalContext.get().get<IContractRepository> { parametersOf(DataCenter.loginInfo!!.userId!!) }
                .createContract(CreateContractReq(DataCenter.myUserId, "露营$tag", "露营群", "周末露营", validDuration = 3,
                    topicType = listOf(1), userCount = 5)).first()
        }
        // The viewer is only registered here, because Screen.launchAndLogin logs them in through
        // the app's own screens.
        TestApp.register("v$tag", "134${"%08d".format(tag)}")
        Screen.launchAndLogin("v$tag")

        // Exact matching keeps the tap on the tab label rather than on any text that only contains
        // it.
        Screen.click("契约", exact = true)
        Screen.waitFor("露营$tag")
        Screen.click("<转发>")
        Screen.waitFor("转发话题")
        Screen.click("<返回>")
        // Passes only when the forward page's title is gone and the contract shows on the feed
        // again.
        Screen.waitUntil("back on the feed") { !Screen.has("转发话题") && Screen.has("露营$tag") }
    }
}
