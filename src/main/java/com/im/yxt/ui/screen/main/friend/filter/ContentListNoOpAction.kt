/*
 * A shared zero-argument callback whose invoke does nothing when called.
 */
package com.im.yxt.ui.screen.main.friend.filter

internal object ContentListNoOpAction : Function0<Unit> {
  override fun invoke() {
  }
}
