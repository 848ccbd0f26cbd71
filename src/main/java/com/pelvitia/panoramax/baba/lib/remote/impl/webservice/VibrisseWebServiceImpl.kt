/*
 * Gets tokens from a remote token endpoint and forwards requests through a relay endpoint over
 * HTTP, taking a client from the provider on each call. exchangeCode and refresh post form-encoded
 * grants and decode a token DTO. relay posts a JSON description of a method, path and optional
 * body with a bearer token and decodes the relay's reply. Every response goes through checkSuccess
 * before it is decoded, and runCatching turns anything thrown into a failed Result instead of
 * letting it propagate.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.VibrisseRelayRequestDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.VibrisseRelayResponseDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.VibrisseTokenDto
import com.pelvitia.panoramax.baba.lib.remote.api.error.VibrisseUnauthorizedException
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.VibrisseWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.vibrisseUrl
import com.pelvitia.panoramax.baba.lib.remote.impl.client.OsmHttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.parameters

internal class VibrisseWebServiceImpl(
    private val httpClientProvider: OsmHttpClientProvider,
) : VibrisseWebService {

    override suspend fun exchangeCode(
        clientId: String,
        code: String,
        codeVerifier: String,
        redirectUri: String,
    ): Result<VibrisseTokenDto> = runCatching {
        val client = httpClientProvider()
        client.submitForm(
            url = TOKEN_URL,
            formParameters = parameters {
                append("grant_type", "authorization_code")
                append("code", code)
                append("redirect_uri", redirectUri)
                append("client_id", clientId)
                // The verifier must match the challenge used when the authorization code was
                // issued, as in the PKCE authorization-code grant.
                append("code_verifier", codeVerifier)
            },
        ) {
            header(HttpHeaders.UserAgent, "Baba-bliss (Panoramax photo linking)")
        }.checkSuccess().body<VibrisseTokenDto>()
    }

    override suspend fun refresh(
        clientId: String,
        refreshToken: String,
    ): Result<VibrisseTokenDto> = runCatching {
        val client = httpClientProvider()
        client.submitForm(
            url = TOKEN_URL,
            formParameters = parameters {
                // A refresh grant carries only the refresh token and client id, with no redirect
                // URI or verifier.
                append("grant_type", "refresh_token")
                append("refresh_token", refreshToken)
                append("client_id", clientId)
            },
        ) {
            header(HttpHeaders.UserAgent, "Baba-bliss (Panoramax photo linking)")
        }.checkSuccess().body<VibrisseTokenDto>()
    }

    override suspend fun relay(
        accessToken: String,
        method: String,
        path: String,
        body: String?,
    ): Result<VibrisseRelayResponseDto> = runCatching {
        val client = httpClientProvider()
        val response: HttpResponse = client.post(RELAY_URL) {
            header(HttpHeaders.UserAgent, "Baba-bliss (Panoramax photo linking)")
            // Sends the access token as an "Authorization: Bearer" header, so the relay can
            // authenticate the forwarded call.
            bearerAuth(accessToken)
            contentType(ContentType.Application.Json)
            setBody(
                VibrisseRelayRequestDto(
                    method = method,
                    path = path,
                    body = body,
                ),
            )
        }.checkSuccess()
        // Decoding happens only after checkSuccess has returned, so error bodies are never parsed
        // as a relay response.
        response.body<VibrisseRelayResponseDto>()
    }

    /**
     * Checks run in order: any 2xx status is returned unchanged, 401, 403 and 409 throw
     * VibrisseUnauthorizedException, and a 400 throws it only when its body contains
     * "invalid_grant". Every other status throws ResponseException with the body text. For
     * example, a 400 whose body is {"error":"invalid_request"} ends in ResponseException.
     */
    private suspend fun HttpResponse.checkSuccess(): HttpResponse {
        if (status.isSuccess()) return this
        // 401 / 403 / 409 are reported as unauthorized.
        if (status == HttpStatusCode.Unauthorized ||
            status == HttpStatusCode.Forbidden ||
            status == HttpStatusCode.Conflict
        ) {
            throw VibrisseUnauthorizedException(bodyAsText())
        }
        // A 400 with "invalid_grant" is treated the same way as 401.
        if (status == HttpStatusCode.BadRequest) {
            // This is a plain substring match anywhere in the body text, not a parsed error field.
            val text = this.bodyAsText()
            if (text.contains("invalid_grant")) {
                throw VibrisseUnauthorizedException(bodyAsText())
            }
        }
        throw ResponseException(this, bodyAsText())
    }

    private companion object {
        /**
         * Each is a getter, so vibrisseUrl is read again on every access rather than fixed once.
         */
        val TOKEN_URL get() = "$vibrisseUrl/token"
        val RELAY_URL get() = "$vibrisseUrl/api/osm/relay"
    }
}
