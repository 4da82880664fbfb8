package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.widget.KHorizontalDivider

@Composable
private fun SetSexDialogContent(
    state: MyUserInfoContract.State,
    event: (MyUserInfoContract.Event) -> Unit,
    onSexChoose: (Int) -> Unit,
    onCancel: () -> Unit
) {
    // The fixed 180dp height holds 10dp top padding plus three 50dp rows (160dp). The remaining
    // 20dp is shared by the dividers and any space left under the last row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(AppTheme.colors.color_background_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    // 1 is passed for the option labelled 男 and 2 for 女, so callers must use the
                    // same values.
                    onSexChoose(1)
                }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = "男",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
            )
        }
        KHorizontalDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    onSexChoose(2)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "女",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
            )
        }
        EDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    // Cancel does not call onSexChoose, so no value is reported when it is tapped.
                    onCancel()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "取消",
                color = Color(AppTheme.colors.color_text_error_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
            )
        }
        KHorizontalDivider()
    }
}
