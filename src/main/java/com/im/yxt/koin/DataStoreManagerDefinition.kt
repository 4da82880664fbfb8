/*
 * Creates a DataStoreManager from the Android context Koin was started with; resolving it fails if
 * no androidContext was registered.
 */
package com.im.yxt.koin

import com.im.yxt.repo.DataStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DataStoreManagerDefinition: Scope.(ParametersHolder) -> DataStoreManager = {
    DataStoreManager(androidContext())
}
