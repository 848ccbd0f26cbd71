package com.pelvitia.panoramax.baba.lib.remote.impl.client

import io.ktor.client.HttpClient

/**
 * Hands out the client a web service calls with; invoked on every call, so it may change between
 * calls.
 */
fun interface HttpClientProvider {
    operator fun invoke(): HttpClient
}
