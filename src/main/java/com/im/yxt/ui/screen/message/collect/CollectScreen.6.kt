package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.size.Size
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KAsyncImage

/**
 * 收藏的图片
 */
@Composable
fun CollectItemImageAll(
    img: ContentBean.Image,
    nickname: String,
    time: String,
    onClick: (ContentBean.Image) -> Unit = {},
){
    // True only in the Compose tooling preview, where the placeholder is loaded with Painter
    // instead of drawablePainter.
    val isPreview = LocalInspectionMode.current
    // 图片优先级 原图 》 本地图 》 缩略图
    var url = if ( img.originUrl.isNullOrBlank() ) if(img.localPath.isNullOrBlank()) img.thumbUrl else img.localPath else img.originUrl
    // 占位图
    val painter = if ( isPreview ) Painter(AppTheme.mipmap.ic_pic_skin()) else drawablePainter(AppTheme.mipmap.ic_pic_skin())
    // 背景色
    val bgColor = AppTheme.colors.color_background_skin().Color()
    // Children overlap inside the Box: the image sits top-start and the info row is aligned to the
    // bottom. 128dp minus 2×10dp padding leaves 108dp, and the 80dp image leaves 28dp below it, so
    // the row must stay under about 28dp tall to avoid covering the image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)
            .background(bgColor,RoundedCornerShape(4.dp))
            .padding(10.dp)
    ){
        // 图片
        KAsyncImage(
            modifier = Modifier
                .size(80.dp)
                .clickableAntiShake{
                    // Passes the whole image bean, not the resolved url, so the callee chooses its
                    // own source.
                    onClick(img)
                },
            size = Size.ORIGINAL,
            imgUrl = url ?:"",
            contentScale = ContentScale.Crop,
            placeHolder = painter,
        )
        // 信息
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // 昵称
            Text(
                text = nickname,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium ,
            )
            // Takes all leftover width, pushing the time to the right edge.
            Spacer(Modifier.weight(1f))
            // 时间
            Text(
                text = time,
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium ,
            )
        }
    }
}
