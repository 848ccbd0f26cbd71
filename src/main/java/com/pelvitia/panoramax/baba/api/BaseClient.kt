/*
 * Builds Ktor HTTP clients on a given engine, all with the same setup: response caching, a
 * 30-second socket timeout, a default base URL, lenient JSON, and Kermit logging at header level
 * with the Authorization header masked. When a token provider is passed, a send interceptor is
 * added to the built client so that every outgoing request carries the current bearer token. A 401
 * response runs the optional unauthorized callback. The response is still returned to the caller
 * as usual.
 */
package com.pelvitia.panoramax.baba.api

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.bearerAuth
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import co.touchlab.kermit.Logger as KermitLogger

private const val SOCKET_TIMEOUT_MILLIS = 30_000L

fun createClient(
    url: String,
    httpClientEngine: HttpClientEngine,
    tokenProvider: (suspend () -> String?)? = null,
    onUnauthorized: (suspend () -> Unit)? = null,
): HttpClient =
    HttpClient(httpClientEngine) {
        install(HttpCache)
        install(HttpTimeout) {
            socketTimeoutMillis = SOCKET_TIMEOUT_MILLIS
        }
        // The validator only runs the callback and throws nothing, so a 401 still reaches the
        // caller as an ordinary response.
        HttpResponseValidator {
            validateResponse { response: HttpResponse ->
                if (response.status == HttpStatusCode.Unauthorized) {
                    onUnauthorized?.invoke()
                }
            }
        }
        // Relative request paths are resolved against this base URL.
        defaultRequest {
            url(url)
        }
        installContentNegotiation()
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) =
                    KermitLogger.d(message, tag = "HttpClient")
            }
            level = LogLevel.HEADERS
            // At HEADERS level the bearer token would otherwise be printed, so the Authorization
            // header is masked in the log.
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }
    }.apply {
        // The interceptor hooks into the built client's HttpSend plugin, so it is added after
        // construction rather than inside the config block.
        if (tokenProvider != null) {
            addTokenInterceptor(tokenProvider)
        }
    }

// Replaces any existing Authorization header with the current bearer token, when one is available.
private fun HttpClient.addTokenInterceptor(
    tokenProvider: suspend () -> String?,
) {
    // The token is fetched again on each send, so a refreshed token is used without rebuilding the
    // client. If the provider returns null, the request goes out unchanged.
    plugin(HttpSend).intercept { request ->
        tokenProvider()?.let { token ->
            request.headers.remove(HttpHeaders.Authorization)
            request.bearerAuth(token)
        }
        execute(request)
    }
}

fun HttpClientConfig<*>.installContentNegotiation() {
    install(ContentNegotiation) {
        // Unknown response keys are skipped instead of failing decoding. Properties left at their
        // default values are still written into request bodies.
        json(Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        })
    }
}
