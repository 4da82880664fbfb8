/*
 * Draws the app bar's create-group text button; a tap, filtered through clickableAntiShake, sends
 * ShowCreateGroupDialog through the event callback.
 */
package com.im.yxt.ui.screen.apply.group

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme

/* App bar toolbar content: "create group" button */
internal class GroupListCreateGroupContent(
    private val event: (GroupListContract.Event) -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding comes before clickableAntiShake in the chain, so the 15dp end gap is outside the
        // tappable area while the full bar height is inside it.
        val modifier = Modifier
            .fillMaxHeight()
            .padding(
                end = 15.dp
            )
        //ShowCreateGroupDialog
        val onClick = remember(event) {
            // Keyed on event so recompositions reuse the same action object unless the callback
            // changes, which keeps the click handler stable.
            GroupListCreateDialogAction(event)
        }
        Box(
            modifier = modifier.clickableAntiShake(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // Kept to one ellipsized line in the theme's skin text colour.
            Text(
                modifier = Modifier,
                text = "创建群聊",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

}
