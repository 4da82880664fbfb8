package com.im.yxt.ui.screen.login.register

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

@Composable
private fun RegisterScreenSkeletonLambda1() {
    // The +86 calling code is hard-coded here; padding leaves 14dp before it and 10dp after it.
    Text(
        text = "+86",
        modifier = Modifier.padding(start = 14.dp, end = 10.dp),
        color = AppTheme.colors.color_text_skin().Color(),
        fontSize = 16.sp
    )
}
