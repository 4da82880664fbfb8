/*
 * Clear action for a search field: it sets the held text to empty, then passes the empty string to
 * the change callback.
 */
package com.im.yxt.ui.screen.main.friend.filter

import androidx.compose.runtime.MutableState

internal class FilterSearchTextFieldLambda(
  private val searchContent: MutableState<String>,
  private val onValueChange: (String) -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    searchContent.value = ""
    onValueChange("")
  }
}
