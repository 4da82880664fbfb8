package com.im.yxt.ui.screen.login.register

import com.im.yxt.datacenter.DataCenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object RegisterScreenViewModelParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // A missing login or userId passes an empty string, never null, as the only parameter.
        return parametersOf(DataCenter.loginInfo?.userId?:"")
    }
}
