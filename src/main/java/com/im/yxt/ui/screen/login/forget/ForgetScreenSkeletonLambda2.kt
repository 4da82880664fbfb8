package com.im.yxt.ui.screen.login.forget

import androidx.compose.runtime.Composable

import com.im.yxt.widget.KNavTitleCustomAppBar

// Top bar of the forget-password screen; the back action pops the navigation stack.
internal val ForgetScreenSkeletonLambda2: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
        title = "忘记密码",
        onBack =ForgetScreenSkeletonBackLambda,
        actions = ComposableSingletonsForgetScreenSkeletonKt.lambda1,

        )
}
