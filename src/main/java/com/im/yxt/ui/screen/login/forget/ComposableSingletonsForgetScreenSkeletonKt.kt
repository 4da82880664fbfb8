package com.im.yxt.ui.screen.login.forget

import androidx.compose.runtime.Composable

/**
 * Each lambda is stored once, so every use shares one instance.
 */
object ComposableSingletonsForgetScreenSkeletonKt {
    internal val lambda1: @Composable () -> Unit = ForgetScreenSkeletonLambda1

    internal val lambda2: @Composable () -> Unit = ForgetScreenSkeletonLambda2
}
