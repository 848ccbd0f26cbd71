/*
 * Builds one shared ClientProvider from the login API, the HTTP engine and the IO dispatcher. It
 * then exposes that provider's three HTTP client providers as separate singletons, so each can be
 * injected on its own.
 */
package com.pelvitia.panoramax.baba.di

import com.pelvitia.panoramax.baba.api.ClientProvider
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.remote.impl.client.MetaCatalogHttpClientProvider
import com.pelvitia.panoramax.baba.lib.remote.impl.client.OsmHttpClientProvider
import com.pelvitia.panoramax.baba.lib.remote.impl.client.UserInstanceHttpClientProvider
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

internal val httpClientModule =
    module {
        injectHttpClientEngine()
        // With createdAtStart, Koin builds this when the Koin container starts, so any missing
        // dependency fails at startup.
        single(createdAtStart = true) {
            ClientProvider(
                loginApi = get<LoginApi>(),
                httpClientEngine = get<HttpClientEngine>(),
                dispatcher = Dispatchers.IO,
            )
        }
        // Each of these resolves the same ClientProvider singleton and returns one of its
        // properties, so all three come from one instance.
        single<UserInstanceHttpClientProvider> { get<ClientProvider>().userInstanceClientProvider }
        single<MetaCatalogHttpClientProvider> { get<ClientProvider>().metaCatalogProvider }
        single<OsmHttpClientProvider> { get<ClientProvider>().osmProvider }
    }
