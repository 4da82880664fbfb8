package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.size.Size
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KAsyncImage

@Composable
fun CollectItemVideoAll(
    file: ContentBean.File,
    nickname: String,
    time: String,
    onClick: (ContentBean.File) -> Unit = {}
) {
    // Prefer the cover, then the file url, then the real url
    val path = if (!file.coverPath.isNullOrBlank()) {
        file.coverPath
    } else if (!file.fileUrl.isNullOrBlank()) {
        file.fileUrl
    } else {
        // Used even when null or blank, since nothing else remains.
        file.realUrl
    }
    val placeHolder = Painter(AppTheme.mipmap.up_video_skin())
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)
            .background(
                Color(AppTheme.colors.color_background_skin()),
                RoundedCornerShape(4.dp)
            )
            .padding(10.dp)
    ) {
        // When every candidate is null or blank, the url becomes an empty string.
        KAsyncImage(
            modifier = Modifier
                .size(80.dp)
                .clickableAntiShake {
                    // Only the thumbnail takes clicks; the text row does not.
                    onClick(file)
                },
            size = Size.ORIGINAL,
            imgUrl = path ?: "",
            placeHolder = placeHolder,
            contentScale = ContentScale.Crop
        )

        // Later Box children draw on top, so this icon sits over the thumbnail; 30dp start and top
        // plus 20dp size centres it in the 80dp image (30 + 20 + 30 = 80).
        Image(
            painter = Painter(AppTheme.mipmap.up_video_skin()),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 30.dp, top = 30.dp)
                .size(20.dp)
        )

        // The Box is 128dp tall with 10dp padding, leaving 108dp; the 80dp thumbnail keeps the
        // top, so this bottom row gets the remaining 28dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = nickname,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            // Takes all leftover width, pushing the time to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = time,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}
