/*
 * Exposes the Preferences DataStore held by the resolved DataStoreManager, so consumers can inject
 * DataStore<Preferences> without depending on the manager.
 */
package com.im.yxt.koin

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.im.yxt.repo.DataStoreManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DataStoreDefinition: Scope.(ParametersHolder) -> DataStore<Preferences> = {
    get<DataStoreManager>().getDataStore()
}
