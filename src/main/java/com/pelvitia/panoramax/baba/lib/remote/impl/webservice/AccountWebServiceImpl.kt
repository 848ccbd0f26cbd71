/*
 * Calls the current-user account endpoints through Ktor and returns each outcome as a Result
 * instead of throwing. Each call asks the injected provider for a client, sends a JSON request to
 * a relative path, and runCatching turns any exception, including a rejected status, into a
 * failure.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.UserDto
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.AccountWebService
import com.pelvitia.panoramax.baba.lib.remote.impl.client.UserInstanceHttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

internal class AccountWebServiceImpl(
    private val httpClientProvider: UserInstanceHttpClientProvider
) : AccountWebService {
    /**
     * Succeeds with the parsed UserDto; a network or deserialization error becomes a failed
     * Result.
     */
    override suspend fun getUser() = runCatching {
        // Endpoint
        val url = "api/users/me"

        // Build client
        val httpClient = httpClientProvider()

        // Map response
        httpClient.get(url) {
            contentType(ContentType.Application.Json)
        }.body<UserDto>()
    }

    override suspend fun acceptTermsOfService() = runCatching {
        // Endpoint
        val url = "api/users/me/accept_tos"

        // Build client
        val httpClient = httpClientProvider()

        // Map response
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
        }

        // Fail with the response body on a non-success status
        if (!response.status.isSuccess()) {
            // Thrown inside runCatching, so callers get a failed Result holding the body text,
            // while a success status yields a successful Result of Unit.
            throw ResponseException(response, response.bodyAsText())
        }
    }
}
