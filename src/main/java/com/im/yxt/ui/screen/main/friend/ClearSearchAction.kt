/*
 * Builds a click handler that first empties the stored search text and then passes the empty value
 * to valueChange.
 */
package com.im.yxt.ui.screen.main.friend

import androidx.compose.runtime.MutableState

private fun ClearSearchAction(
    searchContent: MutableState<String>,
    valueChange: (String) -> Unit,
): () -> Unit = {
    searchContent.value = ""
    valueChange("")
}
