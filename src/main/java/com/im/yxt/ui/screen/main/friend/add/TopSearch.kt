/*
 * Draws a search-field-like bar on the add-friend screen: a rounded, 36dp-tall row with a centered
 * search icon and placeholder label. It takes no text input; tapping it sends
 * AddFriendContract.Event.GotoSearch through the event callback, leaving the response to the
 * caller.
 */
package com.im.yxt.ui.screen.main.friend.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.ColorAnim
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme

@Composable
fun TopSearch(state: AddFriendContract.State, event: (AddFriendContract.Event) -> Unit) {
    // Padding comes before background and click in the chain, so the 15dp side margins stay
    // outside both the shaded shape and the tap area.
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .height(36.dp)
            .background(
                color = Color(AppTheme.colors.color_layer_secondary50_skin()),
                shape = RoundedCornerShape(6.dp)
            )
            .clickableAntiShake { event.invoke(AddFriendContract.Event.GotoSearch) },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4dp top padding makes a 19dp box, so the centered 15dp icon sits 2dp below the row's
        // middle; the 6dp end padding spaces it from the label.
        Image(
            painter = AppTheme.mipmap.icon_friend_search_skin().Painter(),
            contentDescription = "输入框前面的图标",
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 6.dp, bottom = 0.dp)
                .size(15.dp)
        )
        // The label is static text, with its colour read from ColorAnim's value rather than the
        // raw theme colour.
        Text(
            "搜索", style = TextStyle(
                ColorAnim(AppTheme.colors.color_text_placeholder_skin()).value,
                fontSize = 16.sp,
            )
        )
    }
}
