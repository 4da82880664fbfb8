/*
 * Registers the network stack as singletons; Retrofit takes its OkHttpClient and Gson from the
 * container.
 */
package com.im.yxt.koin

import com.calnovo.site_config.SiteManager
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal val networkModule: Module = module {
    single(definition = ApiServiceFactory)
    single(definition = GsonFactory)
    single(definition = OkHttpClientFactory)
    // Built on first lookup, so the site-config base URL is read once and later changes are not
    // seen.
    single {
        Retrofit.Builder()
            .baseUrl(SiteManager.bwConfig.server?.url ?: "")
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
}
