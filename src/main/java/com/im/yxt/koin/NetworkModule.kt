package com.im.yxt.koin

import com.im.yxt.common.network.base.retrofit.ApiService
import com.calnovo.site_config.SiteManager
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson

internal val networkModule: Module = module {
    single { get<Retrofit>().create(ApiService::class.java) }
    single { Gson() }
    single {
        OkHttpClient.Builder().build()
    }
    // The base URL is read once, when Retrofit is first resolved, so later site config changes are
    // not picked up.
    single {
        Retrofit.Builder()
            .baseUrl(SiteManager.bwConfig.server?.url ?: "")
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
}
