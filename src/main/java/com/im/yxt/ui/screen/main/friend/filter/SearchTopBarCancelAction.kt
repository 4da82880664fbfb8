package com.im.yxt.ui.screen.main.friend.filter

import com.im.yxt.common.utils.NavigationFragmentUtils

internal object SearchTopBarCancelAction : Function0<Unit> {
  override fun invoke() {
    // Same back action as SearchTopBarBackAction; it does nothing when no controller is found.
    NavigationFragmentUtils.findNavController()?.popBackStack()
  }
}
