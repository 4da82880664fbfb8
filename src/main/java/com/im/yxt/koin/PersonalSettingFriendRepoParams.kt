/*
 * Wraps one user id in a Koin parameter list, which PersonalSettingViewModelDefinition passes when
 * it resolves IFriendRepository.
 */
package com.im.yxt.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class PersonalSettingFriendRepoParams(private val userId: String) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(userId)
    }
}
