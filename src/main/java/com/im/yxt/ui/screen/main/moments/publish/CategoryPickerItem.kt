/*
 * Renders one topic chip in a lazy category list. It looks up the topic at the given index in the
 * publish state and colours the chip by the topic's selected flag. On an anti-shake click, it
 * sends OnCategoryClick for that topic through the event sink. The scope parameter is not used in
 * the body.
 */
package com.im.yxt.ui.screen.main.moments.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.compose.AppTheme

import kotlin.Unit

class CategoryPickerItem(
    private val state: PublishContract.State,
    private val event: (PublishContract.Event) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Reads the topic by position from state.topicList, so the index must be inside that list
        // or the lookup throws.
        val item = state.topicList[index]
        // A null selected flag counts as unselected through orFalse, which gives the secondary
        // background and normal text colour. Selected chips get color_6d76fc with inverse text.
        // The click callback is remembered per event and item, so a different item instance gets a
        // new callback.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(3.dp))
                    .background(
                        if (item.selected.orFalse()) Color(AppTheme.colors.color_6d76fc()) else Color(AppTheme.colors.color_background_secondary50_skin()),
                    ).clickableAntiShake(
                        onClick = remember(event, item) { CategoryItemClick(event, item) },
                    ).padding(horizontal = 18.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null content is shown as an empty label.
            Text(
                text = item.content ?: "",
                color = if (item.selected.orFalse()) Color(AppTheme.colors.color_text_inverse_skin()) else Color(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
            )
        }
    }
}
