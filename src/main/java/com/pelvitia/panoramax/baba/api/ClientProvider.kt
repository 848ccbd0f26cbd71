/*
 * Holds one HTTP client each for the meta catalog, the OpenStreetMap API and the user's chosen
 * instance, and hands each out through a provider lambda. The catalog and OSM clients are built
 * once at construction from remote-settings URLs, with fixed fallbacks. The instance client is
 * rebuilt on a background coroutine whenever the login layer emits a new instance URL. It sends
 * the login token and clears the login on a 401. Until the first URL arrives, asking the instance
 * provider fails.
 */
package com.pelvitia.panoramax.baba.api

import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.remote.api.RemoteSettings
import com.pelvitia.panoramax.baba.lib.remote.impl.client.MetaCatalogHttpClientProvider
import com.pelvitia.panoramax.baba.lib.remote.impl.client.OsmHttpClientProvider
import com.pelvitia.panoramax.baba.lib.remote.impl.client.UserInstanceHttpClientProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The getter re-reads RemoteSettings on each access, but the clients below read it only once, at
 * construction.
 */
private val META_CATALOG_BASE_URL get() = RemoteSettings.url(RemoteSettings.META_CATALOG_URL, "https://api.panoramax.xyz/")
private val OSM_API_BASE_URL get() = RemoteSettings.url(RemoteSettings.OSM_API_URL, "https://api.openstreetmap.org/")

class ClientProvider(
    private val loginApi: LoginApi,
    private val httpClientEngine: HttpClientEngine,
    dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(dispatcher)

    // This field is written by the collector coroutine and read from callers' threads. @Volatile
    // makes each new client visible to those readers.
    @Volatile
    private var userInstanceClient: HttpClient? = null

    private val metaCatalogClient: HttpClient = createMetaCatalogClient()

    private val osmClient: HttpClient =
        createClient(
            url = OSM_API_BASE_URL,
            httpClientEngine = httpClientEngine,
        )

    val userInstanceClientProvider =
        UserInstanceHttpClientProvider {
            // Throws IllegalArgumentException if no instance URL has been emitted yet.
            requireNotNull(userInstanceClient)
        }

    val metaCatalogProvider =
        MetaCatalogHttpClientProvider {
            metaCatalogClient
        }

    val osmProvider =
        OsmHttpClientProvider {
            osmClient
        }

    init {
        // Rebuild the user instance client whenever the instance base URL changes.
        scope.launch {
            // Each emitted URL replaces the previous client, so later provider calls get a client
            // for the latest URL.
            loginApi.observeInstanceBaseUrl().collect { instanceUrl ->
                userInstanceClient = createUserInstanceClient(instanceUrl)
            }
        }
    }

    private fun createUserInstanceClient(
        url: String,
    ) = createClient(
        url = url,
        httpClientEngine = httpClientEngine,
        tokenProvider = loginApi::getToken,
        onUnauthorized = loginApi::clear,
    )

    private fun createMetaCatalogClient() =
        createClient(
            url = META_CATALOG_BASE_URL,
            httpClientEngine = httpClientEngine,
        )
}
