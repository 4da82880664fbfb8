/*
 * Pops the current destination from the found navigation controller, and does nothing when none is
 * found.
 */
package com.im.yxt.ui.screen.message.qr.scan

import com.im.yxt.common.utils.NavigationFragmentUtils

internal object ScanScreenBackAction {
  fun invoke() {
    val navController = NavigationFragmentUtils.findNavController()
    if (navController != null) {
      navController.popBackStack()
    }
  }
}
