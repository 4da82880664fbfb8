/*
 * Supplies a lenient Gson that tolerates malformed JSON; the Koin scope and parameters are unused.
 */
package com.im.yxt.koin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GsonFactory: (Scope, ParametersHolder) -> Gson = { scope: Scope, params: ParametersHolder ->
    GsonBuilder().setLenient().create()
}
