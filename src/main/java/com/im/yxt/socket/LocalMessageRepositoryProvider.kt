/*
 * Resolves a LocalMessageRepository from the Koin scope of an Android component, with the lookup
 * deferred until first access by a lazy delegate that calls the provider object.
 */
package com.im.yxt.socket

import android.content.ComponentCallbacks
import com.im.yxt.repo.message.LocalMessageRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal inline fun ComponentCallbacks.tcpServiceKoinInject(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> ParametersHolder)? = null,
): Lazy<LocalMessageRepository> = lazy(LazyThreadSafetyMode.NONE) {
    LocalMessageRepositoryProvider(this, qualifier, parameters)()
}

internal class LocalMessageRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LocalMessageRepository {
    override fun invoke(): LocalMessageRepository = callbacks.getKoinScope().get(
        LocalMessageRepository::class,
        qualifier,
        parameters,
    )
}
