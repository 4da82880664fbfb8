package com.im.yxt.ui.screen.login.forget

import androidx.navigation.NavController

import com.im.yxt.common.utils.NavigationFragmentUtils

import kotlin.jvm.internal.Lambda

object ForgetScreenSkeletonBackLambda:Lambda<Unit>(0),Function0<Unit>{
    override fun invoke() {
        // With no controller found, back does nothing instead of failing.
        val controller: NavController? = NavigationFragmentUtils.findNavController()
        controller?.popBackStack()
    }
}
