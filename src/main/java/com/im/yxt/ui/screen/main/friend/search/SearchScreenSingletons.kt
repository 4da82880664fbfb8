package com.im.yxt.ui.screen.main.friend.search

import androidx.compose.runtime.Composable

/**
 * Both slots are var, so other code can replace these empty defaults at runtime.
 */
object SearchScreenSingletons {
  // Empty content slots used by the search screen.
  internal var lambda_1: @Composable () -> Unit = {}

  internal var lambda_2: @Composable () -> Unit = {}
}
