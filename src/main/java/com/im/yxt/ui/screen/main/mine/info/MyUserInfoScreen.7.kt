package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.dialog.BXDatePicker
import java.time.LocalDate

@Composable
private fun ScreenPreview() {
    // Fills the skeleton with sample user data; the event callback ignores every event, so
    // interactions do nothing here.
    ScreenSkeleton(
        state = MyUserInfoContract.State(
            userInfo = UserInfoBean(
                name = "张三",
                account = "示例用户",
                signature = "此人很懒什么都没留下",
                is_vip = false,
                phone = "11054464564564"
            )
        ), { _ ->
        }, null)
}

@Preview
@Composable
private fun ScreenPreview2() {
    // Default State renders the dialog with no user data, so the preview shows its empty layout.
    val state = MyUserInfoContract.State()
    Box(
        Modifier.background(
            color = Color(AppTheme.colors.color_background_secondary50_night())
        ), contentAlignment = Alignment.TopStart
    ) {
        SetMyHeaderDialog(state) {

        }
    }
}

@Preview
@Composable
private fun ScreenPreview3() {
    val state = MyUserInfoContract.State()
    Box(
        Modifier.background(
            color = Color(AppTheme.colors.color_background_secondary50_night())
        ), contentAlignment = Alignment.TopStart
    ) {
        SetSexDialog(state) {

        }
    }
}

@Preview
@Composable
private fun ScreenPreview4() {
    val state = MyUserInfoContract.State()
    Box(
        Modifier.background(
            color = Color(AppTheme.colors.color_background_secondary50_night())
        ), contentAlignment = Alignment.TopStart
    ) {
        // remember keeps one state holder across recompositions; without it each recomposition
        // would create a new holder and reset the picker's selection to today.
        val dateFlow = remember {
            mutableStateOf(LocalDate.now())
        }
        // The inner skin-coloured box gives the picker its own backdrop inside the outer
        // background.
        Box(
            Modifier.background(
                color = Color(AppTheme.colors.color_background_skin())
            ), contentAlignment = Alignment.TopStart
        ) {
            BXDatePicker(
                date = dateFlow,
                initialSelectedDate = LocalDate.now(),
                maxDate = LocalDate.now(),
                onConfirm = {

                },
                onDismiss = {

                }
            )
        }
    }
}
