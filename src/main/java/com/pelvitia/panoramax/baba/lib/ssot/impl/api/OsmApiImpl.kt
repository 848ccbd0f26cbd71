package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.remote.api.dto.VibrisseTokenDto
import com.pelvitia.panoramax.baba.lib.remote.api.error.VibrisseUnauthorizedException
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.OsmWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.VibrisseWebService
import com.pelvitia.panoramax.baba.lib.remote.api.xml.OsmXml
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.api.error.OsmNotLoggedException
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LinkedPhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmElementDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmLinkOptionsDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoLinkRequestDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.OsmLinkDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.osm.Pkce
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class OsmApiImpl(
    private val osmWebService: OsmWebService,
    private val vibrisseWebService: VibrisseWebService,
    private val dataStore: OsmLinkDataStore,
    private val dispatcher: CoroutineDispatcher,
) : OsmApi {
  // ── Lecture des éléments OSM ────────────────────────────────────────────────

  override suspend fun getElementsInBoundingBox(
      minLatitude: Double,
      minLongitude: Double,
      maxLatitude: Double,
      maxLongitude: Double,
  ): Result<List<OsmElementDso>> =
      withContext(dispatcher) {
        osmWebService.getMap(minLatitude, minLongitude, maxLatitude, maxLongitude).map { response ->
          val nodes = response.elements.filter { it.type == "node" && it.lat != null && it.lon != null }
          // The `!!` cannot throw here because the filter above kept only nodes with both lat and
          // lon.
          val nodePositions = nodes.associate { it.id to (it.lat!! to it.lon!!) }
          // Untagged elements are dropped only after positions are collected, so untagged nodes
          // still supply coordinates to the ways that reference them.
          response.elements
              .filter { !it.tags.isNullOrEmpty() }
              .map { it.toDso(nodePositions) }
        }
      }

  override suspend fun getElement(type: String, id: Long): Result<OsmElementDso> =
      withContext(dispatcher) {
        // A single fetched element gets no node positions because there is no surrounding map
        // response to draw them from.
        osmWebService.getElement(type, id).map { dto -> dto.toDso(emptyMap()) }
      }

  // ── Envoi des modifications (OSM API via le relais Vibrisse) ────────────────

  override suspend fun uploadModifications(
      comment: String,
      elements: List<OsmElementDso>,
  ): Result<Long> =
      withContext(dispatcher) {
        // A rejected token first clears the stored tokens in onFailure and is then rethrown as
        // OsmNotLoggedException. Every other error passes through unchanged.
        runCatching {
              val token =
                  validAccessToken() ?: throw OsmNotLoggedException()
              val changeset =
                  OsmXml.changeset(mapOf("created_by" to "Baba bliss", "comment" to comment))
              val createBody = relay(token, "PUT", "changeset/create", changeset)
              // The create call answers with the changeset id as plain text. A non-numeric body
              // throws here and becomes a failed Result.
              val changesetId = createBody.trim().toLong()
              val diff =
                  OsmXml.osmChangeModify(
                      changesetId = changesetId,
                      generator = "Baba bliss",
                      elements = elements.map { it.toDto() },
                  )
              // The close is attempted whether or not the upload succeeds. An upload error still
              // propagates after the close attempt.
              try {
                relay(token, "POST", "changeset/$changesetId/upload", diff)
              } finally {
                // Toujours fermer le changeset, même si l'envoi échoue ; un échec de fermeture est ignoré.
                runCatching { relay(token, "PUT", "changeset/$changesetId/close", null) }
              }
              changesetId
            }
            .onFailure { error ->
              // Token rejeté par l'API OSM : on purge la session Vibrisse.
              if (error is VibrisseUnauthorizedException) dataStore.clearTokens()
            }
            .recoverCatching { error ->
              throw if (error is VibrisseUnauthorizedException) OsmNotLoggedException() else error
            }
      }

  // ── Connexion OSM via Vibrisse (OAuth PKCE) ───────────────────────────────

  override fun observeIsLogged(): Flow<Boolean> = dataStore.observeIsLogged()

  override suspend fun createLoginUrl(): String {
    val verifier = Pkce.randomVerifier()
    val state = Pkce.randomState()
    // The verifier and state are stored before the URL is returned so that completeLogin can check
    // the callback against them.
    dataStore.setPendingLogin(verifier, state)
    val params =
        listOf(
            "response_type" to "code",
            "client_id" to "YOUR_CLIENT_ID",
            "redirect_uri" to "baba-bliss://vibrisse-callback",
            "scope" to "openid profile osm osm_write",
            "state" to state,
            "code_challenge" to Pkce.challenge(verifier),
            "code_challenge_method" to "S256",
        )
    return "https://auth.vibrisse.fr/authorize?" + params.joinToString("&") { "${it.first}=${it.second.encodeUrl()}" }
  }

  override suspend fun completeLogin(callbackUri: String): Result<Unit> =
      withContext(dispatcher) {
        runCatching {
          // Parts without '=' are ignored and each value keeps everything after its first '='. A
          // URI with no '?' gives an empty map.
          val query = callbackUri.substringAfter('?', "").split('&').filter { '=' in it }.associate { part ->
            part.substringBefore('=') to part.substringAfter('=').decodeUrl()
          }
          // The pending login is fetched before the callback is inspected, so a callback that
          // arrives with none pending fails immediately.
          val (verifier, expectedState) =
              dataStore.consumePendingLogin()
                  ?: error("No pending Vibrisse login")
          query["error"]?.let { error("Vibrisse: $it ${query["error_description"].orEmpty()}") }
          // The state must match the one saved by createLoginUrl.
          check(query["state"] == expectedState) { "Vibrisse: state mismatch" }
          val code = query["code"] ?: error("Vibrisse: no code")
          val tokenResponse =
              vibrisseWebService.exchangeCode(
                  clientId = "YOUR_CLIENT_ID",
                  code = code,
                  codeVerifier = verifier,
                  redirectUri = "baba-bliss://vibrisse-callback",
              ).getOrThrow()
          dataStore.setTokens(tokenResponse.toTokens())
        }
      }

  override suspend fun logout() = dataStore.clearTokens()

  // ── Photos à lier ──────────────────────────────────────────────────────────

  override fun observeLinkedPhotos(): Flow<List<LinkedPhotoDso>> = dataStore.observeLinkedPhotos()

  override suspend fun addLinkedPhotos(linkedPhotos: List<LinkedPhotoDso>) =
      dataStore.addLinkedPhotos(linkedPhotos)

  /**
   * Held only in memory, and a newer request replaces the previous one.
   */
  private val photoLinkRequest = MutableStateFlow<PhotoLinkRequestDso?>(null)

  override fun observeLinkOptions(): Flow<OsmLinkOptionsDso> = dataStore.observeLinkOptions()

  override suspend fun setLinkButtonVisible(visible: Boolean) =
      dataStore.setLinkButtonVisible(visible)

  override suspend fun setEvChargingTheme(enabled: Boolean) = dataStore.setEvChargingTheme(enabled)

  override suspend fun setHelpSeen() = dataStore.setHelpSeen()

  override suspend fun setPhotoAnnotation(enabled: Boolean) = dataStore.setPhotoAnnotation(enabled)

  override fun requestPhotoLink(request: PhotoLinkRequestDso) {
    photoLinkRequest.value = request
  }

  override fun observePhotoLinkRequest(): Flow<PhotoLinkRequestDso?> =
      photoLinkRequest.asStateFlow()

  override fun clearPhotoLinkRequest() {
    photoLinkRequest.value = null
  }

  // ── interne ────────────────────────────────────────────────────────────────

  /** Renvoie un access token valide, rafraîchi via le refresh token si expiré. */
  private suspend fun validAccessToken(): String? {
    val tokens = dataStore.getTokens() ?: return null
    // The token is refreshed once it is within 60 seconds of expiry. For example, with
    // expiresAtSeconds = 1000 and a current time of 950, 940 is not greater than 950, so it
    // refreshes.
    if (tokens.expiresAtSeconds - SAFETY_MARGIN_SECONDS > nowSeconds()) return tokens.accessToken
    // Without a refresh token an expired session counts as not logged in.
    val refresh = tokens.refreshToken ?: return null
    val refreshed =
        vibrisseWebService.refresh(clientId = "YOUR_CLIENT_ID", refreshToken = refresh).getOrThrow()
    val newTokens = refreshed.toTokens()
    dataStore.setTokens(newTokens)
    return newTokens.accessToken
  }

  private suspend fun relay(token: String, method: String, path: String, body: String?): String {
    val response = vibrisseWebService.relay(token, method, path, body).getOrThrow()
    // Any status other than 200 throws, and the message carries the status and the body.
    check(response.status == 200) { "OSM $method $path: ${response.status} ${response.body}" }
    return response.body
  }

  private fun VibrisseTokenDto.toTokens() =
      OsmLinkDataStore.Tokens(
          accessToken = accessToken,
          refreshToken = refreshToken,
          expiresAtSeconds = nowSeconds() + (expiresIn ?: 3600L),
      )

  private fun nowSeconds(): Long = Clock.System.now().epochSeconds

  private companion object {
    const val SAFETY_MARGIN_SECONDS = 60L
  }
}
