package com.im.yxt.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Forwards the user id to the resolved definition
internal class NoticeParams(private val userId: String) : () -> ParametersHolder {
    /**
     * Builds a new holder on every call, so no resolution shares parameters.
     */
    override fun invoke(): ParametersHolder = parametersOf(userId)
}
