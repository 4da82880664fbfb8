package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.widget.FileNameTextAutoMiddleEllipsis

// Draws one collected file row with its icon, name, size, sender nickname and time.
@Composable
fun CollectItemFile(
    messageId: Long,
    file: ContentBean.File,
    nickname: String,
    time: String,
    onClick: (ContentBean.File) -> Unit = {}
) {
    // The background is applied before the padding, so the tint and rounded shape fill the full
    // 97dp card. The click lambda is remembered on onClick and file, so it keeps the same instance
    // across recompositions while both are unchanged.
    val modifier = Modifier
        .fillMaxWidth()
        .height(97.dp)
        .background(
            color = AppTheme.colors.color_background_skin().Color(),
            shape = RoundedCornerShape(4.dp)
        )
        .padding(10.dp)
        .clickableAntiShake(
            onClick = remember(onClick, file) {
                { onClick(file) }
            }
        )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column the width left after the 50dp icon.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FileNameTextAutoMiddleEllipsis(
                    fileName = MessageUtils.getDownloadFileName(messageId, file),
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = AppTheme.colors.color_text_skin().Color(), fontSize = 15.sp),
                    minVisibleBeforeExt = 3
                )
                // A size of zero or less hides both the spacer and the size text.
                if (file.size > 0) {
                    Spacer(modifier = Modifier.height(7.dp))
                    Text(
                        text = file.friendlySize,
                        fontSize = 15.sp,
                        color = AppTheme.colors.color_text_subtle_skin().Color()
                    )
                }
            }
            // Copied into a local so the non-null smart cast from isNullOrEmpty applies in the
            // else branch. The local path is preferred for picking the icon, and an empty path
            // falls back to realUrl like null does.
            val localFilePath = file.localFilePath
            val url = if(localFilePath.isNullOrEmpty()) {
                file.realUrl
            } else {
                localFilePath
            }
            Image(
                painter = MessageUtils.getFileIcon(url).Painter(),
                contentDescription = "icon",
                modifier = Modifier.size(50.dp),
            )
        }
        // Pinned to the bottom edge of the fixed-height box, so its position does not depend on
        // how many lines the name takes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = nickname,
                modifier = Modifier,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                textAlign = TextAlign.Center
            )
            // The flexible spacer pushes the time to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = time,
                modifier = Modifier,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                textAlign = TextAlign.Center
            )
        }
    }
}
