package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.Effect
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.Event
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.State
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KHorizontalDivider
import kotlinx.coroutines.flow.Flow

// Lays out the rows of the user info page.
@Composable
private fun ScreenContent(
    state: State, event: (Event) -> Unit, effectFlow: Flow<Effect>?
) {

    // The secondary background fills everything below the last row and shows through the 1dp gap
    // under the first row.
    Column(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_secondary50_skin().Color()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        KHorizontalDivider()

        // Modifier order matters here: the top padding comes before the background, so a 1dp strip
        // of the Column's secondary background shows between the divider and this row. The
        // horizontal padding comes after the background, so the fill spans the full width while
        // the content sits 15dp in. The click handler is last, so its touch area is inset by those
        // paddings too.
        Row(
            modifier = Modifier
                .padding(top = 1.dp)
                .fillMaxWidth()
                .height(79.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake { event(Event.OnSetHeaderDialogShow) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "头像"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            // The weighted spacer takes all free width, pushing the value and arrow to the right
            // edge. Without it they would sit right after the label.
            Spacer(Modifier.weight(1f))
            // A null avatar is passed as an empty url, since the url parameter takes a non-null
            // String.
            KAsyncCycleImage(
                imgUrl = state.userInfo.avatar ?: "",
                placeHolder = AppTheme.mipmap.avatar_default_skin(),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(45.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // This arrow is spaced 15dp from the 45dp avatar. The text rows use 5dp.
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow", modifier = Modifier
                    .padding(start = 15.dp)
                    .size(16.dp)
            )
        }

        // Unlike the avatar row, this and the later rows have no top padding, so their skin
        // backgrounds sit flush against each other with no separating line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake { event(Event.OnUpdateNickName) },

            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "昵称"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            // Passed without a fallback, so nickname must already be a non-null String for this to
            // compile. The same holds for disPlaySex and mobile below.
            Text(
                state.userInfo.nickname
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake { event(Event.ShowDialogSex) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "性别"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.disPlaySex
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    // Each row only sends its event. Dialogs and navigation are handled by whoever
                    // receives event.
                    event(Event.ShowDialogDate)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "出生日期"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            // A missing birthday shows an empty value. The row keeps its fixed 52dp height either
            // way.
            Text(
                state.userInfo.birthday ?: ""
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    event(Event.GotoQRScreen)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "二维码名片"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            // The QR icon is 14dp, slightly smaller than the 16dp arrow beside it.
            Image(
                painter = AppTheme.mipmap.icon_mine_info_qr_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(14.dp)
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {

                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "手机号"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            // This row has no trailing arrow, so the number ends flush with the 15dp inset.
            Text(
                state.userInfo.mobile
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {


                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "用户名"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default,
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.accountNumber ?: ""
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    event(Event.SetSignature)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "个性签名"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default,
            )
            Spacer(Modifier.weight(1f))
            // A null or empty signature shows the placeholder text. A whitespace-only signature is
            // not empty, so it is shown as is and looks blank. The inner "?: \"\"" is needed
            // because the null check inside run does not smart-cast signature.
            Text(
                state.userInfo.signature.isNullOrEmpty().run {
                    if (this) "此人很懒什么都没留下~"
                    else state.userInfo.signature ?: ""
                }
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }
    }
}
