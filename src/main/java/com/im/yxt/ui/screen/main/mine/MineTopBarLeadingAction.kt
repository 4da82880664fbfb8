/*
 * Provides a do-nothing action for the Mine top bar's leading slot.
 */
package com.im.yxt.ui.screen.main.mine

internal val MineTopBarLeadingAction: () -> Unit = {}
