/*
 * Binds one EmojisBean to a click handler, giving a no-argument callback that forwards that cell.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.EmojisBean

private class EmojiCellClick(
    private val onClick: (EmojisBean) -> Unit,
    private val cell: EmojisBean,
) : () -> Unit {
    override fun invoke() {
        onClick(cell)
    }
}
