/*
 * Registers the HTTP engine as a Koin singleton. The engine is OkHttp with a Chucker interceptor
 * added, so requests pass through that interceptor.
 */
package com.pelvitia.panoramax.baba.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal fun Module.injectHttpClientEngine(): KoinDefinition<HttpClientEngine> {
    return single {
        OkHttp.create {
            addInterceptor(chuckerInterceptor(context = androidContext()))
        }
    }
}

/**
 * Requires an Android context, which the caller obtains through Koin's androidContext().
 */
private fun chuckerInterceptor(context: Context) = ChuckerInterceptor.Builder(context)
    .build()
