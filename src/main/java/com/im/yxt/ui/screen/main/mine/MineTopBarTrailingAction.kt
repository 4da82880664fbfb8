/*
 * Provides a do-nothing action for the Mine top bar's trailing slot.
 */
package com.im.yxt.ui.screen.main.mine

internal val MineTopBarTrailingAction: () -> Unit = {}
