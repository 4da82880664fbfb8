package com.im.yxt.ui.screen.login.forget

import androidx.compose.runtime.Composable

// Empty menu content of the forget-password top bar.
internal val ForgetScreenSkeletonLambda1: @Composable () -> Unit = {
}
