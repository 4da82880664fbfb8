/*
 * Draws the grid cell at an index by passing the CalendarDay stored there to CalendarCell.
 */
package com.im.yxt.ui.screen.main.moments.signin

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

private class CalendarSectionItemContent(private val items: List<SignInContract.CalendarDay>) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if index is outside the items list.
        val item = items[index]
        CalendarCell(item)
    }
}
