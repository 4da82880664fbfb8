/*
 * Compose views for a lost network connection. StatusLayoutNetworkError shows an image and a
 * message. Each comes from an optional MutableState when set; otherwise it uses a theme image
 * chosen by dark mode and a fixed message. NetworkErrorLayout shows a themed image, two fixed
 * lines of text and a rounded refresh button that calls the caller's lambda.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme

/**
 * Reading state.value during composition means that replacing the held KLayoutStatusNetworkError
 * recomposes this view; a null state or null fields fall back to the defaults.
 */
@Composable
fun StatusLayoutNetworkError(state: MutableState<KLayoutStatusNetworkError>? = null) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = Painter(if (AppTheme.isDark().value) {
                // A non-null networkErrorImgResId wins in both branches, so a custom image ignores
                // dark mode; only the fallback switches to the night mipmap.
                state?.value?.networkErrorImgResId?:AppTheme.mipmap.def_nonetwork_night()
            } else {
                state?.value?.networkErrorImgResId?:AppTheme.mipmap.def_nonetwork()
            }),
            contentDescription = "",
            modifier = Modifier.size(180.dp)
        )
        Text(
            text = state?.value?.networkErrorMsg ?: "网络连接不可用，请检查网络",
            color = Color(AppTheme.colors.color_text_weak_skin()),
            style = AppTheme.typography.bodyMedium
        )
    }
}


/**
 * The modifier goes on the Column only; Arrangement.Center centres the content vertically only
 * when the caller gives the Column more height than the content needs.
 */
@Composable
fun NetworkErrorLayout(modifier: Modifier = Modifier, callBack:()->Unit) {
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = Painter(AppTheme.mipmap.def_nonetwork_skin()),
            contentDescription = "",
            modifier = Modifier.size(180.dp)
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = "网络不给力",
            color = Color(AppTheme.colors.color_text_weak_skin()),
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(500))
        )
        Box(modifier = Modifier.height(8.dp))
        Text(
            text = "别紧张，刷新页面试试",
            color = Color(AppTheme.colors.color_text_weak_skin()),
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(500))
        )
        // This Spacer and the 8dp Box below stack, leaving a 20dp gap above the button.
        Spacer(Modifier.height(12.dp))
        Box(modifier = Modifier.height(8.dp))
        // clip comes before background so the fill follows the 12dp corners, and before clickable
        // so the press indication stays inside the rounded shape; the wrapContent calls size the
        // button to its label.
        Box(modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(color = Color(AppTheme.colors.color_layer_primary_skin()))
            .clickable(onClick = { callBack() }),
            contentAlignment = Alignment.Center
        ) {
            // The Box wraps its content, so this padding alone gives the button its 24dp
            // horizontal and 12dp vertical inner space.
            Text(
                text = "刷新一下",
                modifier = Modifier.padding(start = 24.dp,top = 12.dp, end = 24.dp, bottom = 12.dp),
                color = Color(AppTheme.colors.color_text_inverse_skin()),
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(500))
            )
        }
    }
}

@Preview
@Composable
fun NetworkErrorLayoutPreView(){
    // The empty callback makes the button do nothing in the preview.
    NetworkErrorLayout(callBack = {})
}
