/*
 * Draws one tab label centered in a ConstraintLayout at 16sp. A selected tab (item.sel) gets the
 * main skin text color in bold, and any other tab gets the subtle color at normal weight.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

@Composable
internal fun TabViewContent(
    item: ContractContract.TabItem,
) {
    ConstraintLayout {
        val (text, spare) = createRefs()
        // The centering block comes from rememberTabViewCenterConstraint, so constrainAs receives
        // the same lambda on every recomposition.
        Text(
            text = item.title,
            modifier = Modifier.constrainAs(text, rememberTabViewCenterConstraint()),
            style = TextStyle(
                color = if (item.sel) Color(AppTheme.colors.color_text_skin()) else Color(
                    AppTheme.colors.color_text_subtle_skin()
                ),
                fontSize = 16.sp,
                fontWeight = if (item.sel) FontWeight.Bold else FontWeight.Normal
            )
        )
    }

}
