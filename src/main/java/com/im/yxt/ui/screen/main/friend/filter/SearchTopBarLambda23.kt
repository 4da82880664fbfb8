package com.im.yxt.ui.screen.main.friend.filter

import com.im.yxt.common.utils.NavigationFragmentUtils

internal object SearchTopBarLambda23 : Function0<Unit> {
  override fun invoke() {
    // Same back action as SearchTopBarLambda21; it does nothing when no controller is found.
    NavigationFragmentUtils.findNavController()?.popBackStack()
  }
}
