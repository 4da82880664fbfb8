/*
 * Draws one participant cell of a lazy grid: a round avatar above a one-line nickname, centred in
 * a 56 dp column. The class holds the grid's whole item list. Content picks the entry at the index
 * the grid supplies.
 */
package com.im.yxt.ui.screen.main.moments.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.moments.detail.ContractDetailContract.ParticipantItem
import com.im.yxt.widget.KAsyncCycleImage

internal class ParticipantGridItemContent(private val items: List<Any?>) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // The index must be valid for items, and the entry there must be a non-null
        // ParticipantItem; any other value makes this unchecked cast throw.
        val item = items[index] as ParticipantItem
        // The column is as wide as the avatar, so the nickname below is limited to 56 dp.
        Column(
            modifier = Modifier
                .width(56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The theme's default avatar is passed along with the URL. Crop plus the circle clip
            // fill the 56 dp square without stretching the picture.
            KAsyncCycleImage(
                item.avatar,
                AppTheme.mipmap.avatar_default_skin(),
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(4.dp))
            // An empty nickname is shown as "用户". Full width, centred text and one ellipsized line
            // keep long names inside the cell.
            Text(
                text = item.nickName.ifEmpty { "用户" },
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 11.sp,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
