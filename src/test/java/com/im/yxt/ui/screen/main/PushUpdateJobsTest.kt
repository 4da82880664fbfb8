/*
 * Checks that the push registration id reaches the backend and that the manual update check reacts
 * to the version published in the store. Each test registers and logs in a fresh user whose name
 * and phone come from a clock-based tag. Job 14 changes the store's app version between two
 * checks, and the @After hook restores it.
 */
package com.im.yxt.ui.screen.main

import android.app.Activity
import cn.jpush.android.api.JPushInterface
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.testing.TestApp
import com.im.yxt.testing.TestApp.awaitUntil
import com.im.yxt.ui.screen.main.mine.relation.RelationContract
import com.im.yxt.ui.screen.main.mine.relation.RelationViewModel
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.LATEST_VERSION

/** Jobs 13 and 14: the push registration id reaches the backend; the update check says latest or offers a newer one. */
@RunWith(RobolectricTestRunner::class)
class PushUpdateJobsTest {
    private val store get() = TestApp.backend.store
    /**
     * JUnit builds a new instance for each test method, so each test gets its own tag and account.
     */
    private val tag = System.nanoTime() % 100_000_000
    private var me = 0L

    @Before
    fun loggedIn() {
        TestApp.start()
        me = TestApp.registerAndLogin("p$tag", "135${"%08d".format(tag)}").userId!!.toLong()
    }

    /** The backend outlives the test: the version that job 14 publishes is taken back. */
    @After
    fun latestAgain() = synchronized(store) { store.appVersion = LATEST_VERSION }

    @Test
    fun job13_mainShellUploadsThePushRegistrationId() {
        // Only initData is called; the upload is observed in the store, not in the view state.
        GlobalContext.get().get<MainViewModel> { parametersOf(me.toString()) }.initData()
        val id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication())
        // A non-empty id is required so that an empty registration id cannot pass by matching an
        // empty stored token.
        awaitUntil { id.isNotEmpty() && synchronized(store) { store.users[me]!!.pushToken } == id }
    }

    @Test
    fun job14_manualUpdateCheckSaysLatestThenOffersANewerVersion() {
        // StartActivity registers itself for the check; a plain activity stands in for it here
        NavigationFragmentUtils.setMActivity(WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get()))
        val relation = TestApp.koin<RelationViewModel>()
        relation.setEvent(RelationContract.Event.UpdateCheck)
        // The toast text has to match exactly, including its quotation marks.
        awaitUntil(30_000) { ShadowToast.getTextOfLatestToast() == "“当前已是最新版本”" }

        // Changing the published version in the store is what makes the second check offer an
        // update.
        synchronized(store) { store.appVersion = "2.4.0" }
        relation.setEvent(RelationContract.Event.UpdateCheck)
        awaitUntil(30_000) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The dialog title must carry the exact version string published above.
        assertEquals("发现新版本 2.4.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}
