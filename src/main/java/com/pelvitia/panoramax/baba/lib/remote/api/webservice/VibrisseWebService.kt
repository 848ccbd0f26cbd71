package com.pelvitia.panoramax.baba.lib.remote.api.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.RemoteSettings
import com.pelvitia.panoramax.baba.lib.remote.api.dto.VibrisseRelayResponseDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.VibrisseTokenDto

/** The identity issuer these flows authenticate against. */
const val VIBRISSE_ISSUER = "https://auth.identity-issuer.example"

/** The broker actually called (authorize, token, relay): [VIBRISSE_ISSUER] unless its setting says otherwise. */
val vibrisseUrl: String get() = RemoteSettings.url(RemoteSettings.VIBRISSE_URL, VIBRISSE_ISSUER)

/**
 * PKCE public-client endpoints of the identity instance:
 * the authorization-code exchange and the refresh-token renewal.
 * Both authenticate with no client secret, only the `client_id`.
 */
interface VibrisseWebService {
    /**
     * Trades the authorization code for tokens. [codeVerifier] must match the challenge sent with
     * the authorization request, and [redirectUri] must equal the one used there.
     */
    suspend fun exchangeCode(
        clientId: String,
        code: String,
        codeVerifier: String,
        redirectUri: String,
    ): Result<VibrisseTokenDto>

    /**
     * Renews tokens from [refreshToken] alone, with no user interaction.
     */
    suspend fun refresh(
        clientId: String,
        refreshToken: String,
    ): Result<VibrisseTokenDto>

    /**
     * Relays an API call authenticated with [accessToken].
     * [path] is the remote API path.
     */
    suspend fun relay(
        accessToken: String,
        method: String,
        path: String,
        body: String?,
    ): Result<VibrisseRelayResponseDto>
}
