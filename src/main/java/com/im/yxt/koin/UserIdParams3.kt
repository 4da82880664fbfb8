/*
 * Wraps one user id as a function that returns Koin parameters holding it.
 */
package com.im.yxt.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class UserIdParams3(private val userId: String) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(userId)
}
