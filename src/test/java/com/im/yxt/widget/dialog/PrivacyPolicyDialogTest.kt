/*
 * Renders PrivacyPolicyDialog on its own in a bare Robolectric ComponentActivity, with a
 * mutableStateOf for its visibility and counters for the two callbacks. After each click,
 * waitForIdle lets recomposition finish before the state and the nodes are checked.
 */
package com.im.yxt.widget.dialog

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyDialogTest {
    /**
     * The empty rule owns no activity, because the content is set on one built by Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // Disagreeing must not get the user past the consent; agreeing closes it.
    @Test
    fun disagreeKeepsTheConsentAndAgreeClosesIt() {
        val shown = mutableStateOf(true)
        var agreed = 0
        var disagreed = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            PrivacyPolicyDialog(shown, "YX", onAgree = { agreed++ }, onDisagree = { disagreed++ }, {}, {})
        }
        compose.onNodeWithText("不同意").performClick()
        compose.waitForIdle()
        assertEquals(1, disagreed)
        assertTrue(shown.value)
        compose.onNodeWithText("同意").assertExists()

        // onNodeWithText matches the whole text by default, so this finds the agree button and not
        // 不同意.
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()
        assertEquals(1, agreed)
        assertFalse(shown.value)
        compose.onNodeWithText("同意").assertDoesNotExist()
    }
}
