/*
 * Draws one tab header, showing its title as single-line centered text in a ConstraintLayout,
 * styled by whether the tab is selected.
 */
package com.im.yxt.ui.screen.message.record.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.message.collect.CollectContract

@Suppress("unused")
class TabViewContent(
    private val tab: CollectContract.TabItem,
) {
    @Composable
    operator fun invoke() = ConstraintLayout {
        // Three references are created, only the first one is used for the title.
        val references = createRefs()
        val reference = references.component1()
        references.component2()
        references.component3()
        // TabTextConstraints pins all four sides to the parent, which centers the title in the
        // layout.
        val modifierOfTAB = Modifier.constrainAs(reference, TabTextConstraints)
        Text(
            text = tab.title,
            modifier = modifierOfTAB,
            style = if (tab.sel) {
                // A selected tab uses weight W500, heavier than the W400 of an unselected one; the
                // size stays 16sp either way.
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            } else {
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            },
            color = if (tab.sel) {
                // Selected titles use the primary skin text color, and others use the regular skin
                // text color.
                Color(AppTheme.colors.color_text_primary_skin())
            } else {
                Color(AppTheme.colors.color_text_skin())
            },
            maxLines = 1,
            textAlign = TextAlign.Center
        )
    }
}
