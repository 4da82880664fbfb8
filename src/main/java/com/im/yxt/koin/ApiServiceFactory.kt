/*
 * Builds the ApiService implementation from the Retrofit instance resolved in the same Koin scope;
 * parameters are ignored.
 */
package com.im.yxt.koin

import com.im.yxt.common.network.base.retrofit.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val ApiServiceFactory = { scope: Scope, params: ParametersHolder ->
    scope.get<Retrofit>().create(ApiService::class.java)
}
