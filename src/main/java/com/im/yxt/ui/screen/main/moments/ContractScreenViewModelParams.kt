/*
 * Remembers a factory of Koin parameters that reads the logged-in user id on each call. It passes
 * an empty string when there is none.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
internal fun rememberContractScreenViewModelParams(): () -> ParametersHolder {
    return remember { {
            val userId = DataCenter.loginInfo?.userId
            parametersOf(userId ?: "")
    }
    }
}
