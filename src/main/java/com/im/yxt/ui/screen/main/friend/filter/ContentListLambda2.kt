package com.im.yxt.ui.screen.main.friend.filter

/**
 * Does nothing when called; it holds no state, so one shared instance serves every caller.
 */
internal object ContentListLambda2 : Function0<Unit> {
  override fun invoke() {
  }
}
