package com.im.yxt.widget

/**
 * [StatusPage] 中的 onClick 回调，onClick 为 null 时不做任何事
 */
class StatusPageOnClick constructor(
  private val onClick: (() -> Unit)?,
) : () -> Unit {
  override fun invoke() {
    // A null onClick makes this a no-op instead of throwing.
    onClick?.invoke()
  }
}
