/*
 * Builds an action that asks the given focus requester for focus.
 */
package com.im.yxt.ui.screen.main.friend

import androidx.compose.ui.focus.FocusRequester

private fun RequestFocusAction(focusRequester: FocusRequester): () -> Unit =
    { focusRequester.requestFocus() }
