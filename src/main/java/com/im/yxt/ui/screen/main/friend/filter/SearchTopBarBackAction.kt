/*
 * A back action that pops the navigation back stack, and does nothing when no controller is found.
 */
package com.im.yxt.ui.screen.main.friend.filter

import com.im.yxt.common.utils.NavigationFragmentUtils

internal object SearchTopBarBackAction : Function0<Unit> {
  override fun invoke() {
    NavigationFragmentUtils.findNavController()?.popBackStack()
  }
}
