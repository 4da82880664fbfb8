/*
 * Supplies an event handler that ignores every Mine screen event.
 */
package com.im.yxt.ui.screen.main.mine

internal val MinePreviewEventHandler: (MineContract.Event) -> Unit = { _ -> }
