/*
 * Bridges the app's OSM model to two web services. Map and element reads go straight to the OSM
 * service, while edits and login go through the Vibrisse relay using OAuth PKCE tokens kept in the
 * data store. Reads turn DTOs into DSOs and derive a center from node positions; uploads turn DSOs
 * back into DTOs, open a changeset, post a modify diff and close it. createLoginUrl must run
 * before completeLogin, because it stores the verifier and state that completeLogin consumes.
 * Photo link options go to the data store, while the pending photo link request lives only in this
 * instance's memory.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmElementDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmMemberDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.VibrisseTokenDto
import com.pelvitia.panoramax.baba.lib.remote.api.error.VibrisseUnauthorizedException
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.OsmWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.VibrisseWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.vibrisseUrl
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

/** Vibrisse OAuth client id. */
const val VIBRISSE_CLIENT_ID = "baba-bliss"

/** Custom-scheme redirect URI for [VIBRISSE_CLIENT_ID]. */
const val VIBRISSE_REDIRECT_URI = "baba-bliss://vibrisse-callback"

/** Scopes requested at authorize time. */
private const val VIBRISSE_SCOPE = "openid profile osm osm_write"

/** `created_by` tag value. */
private const val CREATED_BY = "Baba bliss"

/** Access token lifetime assumed when none is given. */
private const val DEFAULT_TOKEN_LIFETIME_SECONDS = 3_600L

/** Safety margin subtracted from the access token's lifetime. */
private const val TOKEN_MARGIN_SECONDS = 60L

/** HTTP "OK" status. */
private const val HTTP_OK = 200

/** Characters left unencoded by [encodeUrl] (RFC 3986 unreserved set). */
private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

/**
 * For any type other than way or relation, both nodes and members end up null, so they are left
 * out of the diff built from this DTO.
 */
private fun OsmElementDso.toDto() = OsmElementDto(
    type = type,
    id = id,
    version = version,
    lat = latitude,
    lon = longitude,
    // Nodes are only sent for ways, members only for relations.
    nodes = nodes.takeIf { type == "way" },
    members = members
        .map { OsmMemberDto(it.type, it.ref, it.role) }
        .takeIf { type == "relation" },
    tags = tags,
)

/**
 * nodePositions maps node id to (lat, lon); node ids with no entry are skipped rather than
 * failing.
 */
private fun OsmElementDto.toDso(nodePositions: Map<Long, Pair<Double, Double>>): OsmElementDso {
    val wayPositions = (nodes ?: emptyList()).mapNotNull { nodePositions[it] }
    // The element's own coordinates when both are set; otherwise the centroid of the known
    // member-node positions, or `null` when there are none.
    val center = if (lat != null && lon != null) {
        lat to lon
    } else if (wayPositions.isNotEmpty()) {
        // Example: known nodes at (1.0, 2.0) and (3.0, 4.0) give a center of (2.0, 3.0).
        wayPositions.map { it.first }.average() to wayPositions.map { it.second }.average()
    } else {
        null
    }
    return OsmElementDso(
        type = type,
        id = id,
        version = version,
        latitude = lat,
        longitude = lon,
        centerLatitude = center?.first,
        centerLongitude = center?.second,
        nodes = nodes ?: emptyList(),
        members = (members ?: emptyList()).map { OsmElementDso.OsmMemberDso(it.type, it.ref, it.role) },
        tags = tags ?: emptyMap(),
    )
}

/** RFC 3986 percent-encoding of [this] (UTF-8 bytes). */
private fun String.encodeUrl(): String = buildString {
    // Each UTF-8 byte is tested on its own, so a multi-byte character becomes several %XX groups.
    for (byte in encodeToByteArray()) {
        val c = byte.toInt().toChar()
        // Negative bytes belong to multi-byte sequences, so they are always encoded, even when
        // their char cast would match.
        if (byte >= 0 && c in UNRESERVED) {
            append(c)
        } else {
            append('%')
            // Adding 0x100 forces three hex digits so dropping the first one keeps a zero-padded
            // pair. For example, a space is 0x20, which gives 288, then "120", then "%20"; byte
            // -61 is masked to 195, which gives "1c3", then "%C3".
            append(((byte.toInt() and 0xFF) + 0x100).toString(16).substring(1).uppercase())
        }
    }
}

/** Inverse of [encodeUrl]; also decodes `+` as a space. */
private fun String.decodeUrl(): String = buildList {
    var i = 0
    while (i < this@decodeUrl.length) {
        val c = this@decodeUrl[i]
        when {
            // A '%' is decoded only when two more characters follow; a trailing "%" or "%4" falls
            // through and is kept literally. A non-hex pair makes toInt throw.
            c == '%' && i + 2 <= this@decodeUrl.lastIndex -> {
                add(this@decodeUrl.substring(i + 1, i + 3).toInt(16).toByte())
                i += 3
            }
            c == '+' -> { add(' '.code.toByte()); i++ }
            else -> { c.toString().encodeToByteArray().forEach { add(it) }; i++ }
        }
    }
}.toByteArray().decodeToString()

/**
 * Implements OsmApi on top of the OSM and Vibrisse web services and the OSM link data store.
 * Network-bound calls switch to the injected dispatcher.
 */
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
        // Every node that has coordinates is indexed, even untagged ones, so ways can get a center
        // from nodes that the next filter drops.
        osmWebService.getMap(minLatitude, minLongitude, maxLatitude, maxLongitude).map { response ->
          val nodes = response.elements.filter { it.type == "node" && it.lat != null && it.lon != null }
          val nodePositions = nodes.associate { it.id to (it.lat!! to it.lon!!) }
          // Only tagged elements are returned; bare geometry nodes serve just as positions.
          response.elements
              .filter { !it.tags.isNullOrEmpty() }
              .map { it.toDso(nodePositions) }
        }
      }

  override suspend fun getElement(type: String, id: Long): Result<OsmElementDso> =
      withContext(dispatcher) {
        // No node positions are available here, so a way fetched alone has no center unless it
        // carries lat and lon itself.
        osmWebService.getElement(type, id).map { dto -> dto.toDso(emptyMap()) }
      }

  // ── Envoi des modifications (OSM API via le relais Vibrisse) ────────────────

  override suspend fun uploadModifications(
      comment: String,
      elements: List<OsmElementDso>,
  ): Result<Long> =
      withContext(dispatcher) {
        // A missing token fails at once with OsmNotLoggedException, before any changeset is
        // opened.
        runCatching {
              val token =
                  validAccessToken() ?: throw OsmNotLoggedException()
              val changeset =
                  OsmXml.changeset(mapOf("created_by" to CREATED_BY, "comment" to comment))
              val createBody = relay(token, "PUT", "changeset/create", changeset)
              // The body of the create call is parsed as the new changeset id; a non-numeric body
              // fails the upload with NumberFormatException.
              val changesetId = createBody.trim().toLong()
              val diff =
                  OsmXml.osmChangeModify(
                      changesetId = changesetId,
                      generator = CREATED_BY,
                      elements = elements.map { it.toDto() },
                  )
              // If the upload fails, its error propagates after the close attempt. A failed close
              // never replaces it and never fails a successful upload.
              try {
                relay(token, "POST", "changeset/$changesetId/upload", diff)
              } finally {
                // Toujours fermer le changeset, même si l'envoi échoue ; un échec de fermeture est ignoré.
                runCatching { relay(token, "PUT", "changeset/$changesetId/close", null) }
              }
              // On success the result is the id of the changeset that was created and closed.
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

  // Must be called before completeLogin, because the stored verifier and state are what the
  // callback is checked against.
  override suspend fun createLoginUrl(): String {
    val verifier = Pkce.randomVerifier()
    val state = Pkce.randomState()
    dataStore.setPendingLogin(verifier, state)
    val params =
        listOf(
            "response_type" to "code",
            "client_id" to VIBRISSE_CLIENT_ID,
            "redirect_uri" to VIBRISSE_REDIRECT_URI,
            "scope" to VIBRISSE_SCOPE,
            "state" to state,
            "code_challenge" to Pkce.challenge(verifier),
            "code_challenge_method" to "S256",
        )
    // Only values are percent-encoded; the keys are fixed ASCII names that need no encoding.
    return "$vibrisseUrl/authorize?" + params.joinToString("&") { "${it.first}=${it.second.encodeUrl()}" }
  }

  override suspend fun completeLogin(callbackUri: String): Result<Unit> =
      withContext(dispatcher) {
        runCatching {
          // Keys are kept raw and values are decoded. Parts without '=' are dropped, and a
          // repeated key keeps its last value.
          val query = callbackUri.substringAfter('?', "").split('&').filter { '=' in it }.associate { part ->
            part.substringBefore('=') to part.substringAfter('=').decodeUrl()
          }
          // The pending login is consumed before the callback is checked, so a callback reporting
          // an error or a bad state still uses it up.
          val (verifier, expectedState) =
              dataStore.consumePendingLogin()
                  ?: error("No pending Vibrisse login")
          query["error"]?.let { error("Vibrisse: $it ${query["error_description"].orEmpty()}") }
          // A mismatched or missing state fails before any code exchange happens.
          check(query["state"] == expectedState) { "Vibrisse: state mismatch" }
          val code = query["code"] ?: error("Vibrisse: no code")
          val tokenResponse =
              vibrisseWebService.exchangeCode(
                  clientId = VIBRISSE_CLIENT_ID,
                  code = code,
                  codeVerifier = verifier,
                  redirectUri = VIBRISSE_REDIRECT_URI,
              ).getOrThrow()
          // Tokens are stored only after a successful exchange. Any earlier failure becomes a
          // failed Result and leaves the existing tokens in place.
          dataStore.setTokens(tokenResponse.toTokens())
        }
      }

  override suspend fun logout() = dataStore.clearTokens()

  // ── Photos à lier ──────────────────────────────────────────────────────────

  override fun observeLinkedPhotos(): Flow<List<LinkedPhotoDso>> = dataStore.observeLinkedPhotos()

  override suspend fun addLinkedPhotos(linkedPhotos: List<LinkedPhotoDso>) =
      dataStore.addLinkedPhotos(linkedPhotos)

  // Holds at most one request. A new request replaces the old one, and observers see only the
  // latest value.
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
    // Null means not logged in. Null is also returned when the token has expired and there is no
    // refresh token.
    val tokens = dataStore.getTokens() ?: return null
    // The token counts as expired 60 s early. For example, with expiry at 1000, it is still used
    // at 939 but refreshed from 940 on.
    if (tokens.expiresAtSeconds - SAFETY_MARGIN_SECONDS > nowSeconds()) return tokens.accessToken
    val refresh = tokens.refreshToken ?: return null
    // A failed refresh throws, and that error reaches uploadModifications' handling.
    val refreshed =
        vibrisseWebService.refresh(clientId = VIBRISSE_CLIENT_ID, refreshToken = refresh).getOrThrow()
    val newTokens = refreshed.toTokens()
    dataStore.setTokens(newTokens)
    return newTokens.accessToken
  }

  // Any status other than 200 throws IllegalStateException carrying the status and body.
  private suspend fun relay(token: String, method: String, path: String, body: String?): String {
    val response = vibrisseWebService.relay(token, method, path, body).getOrThrow()
    check(response.status == HTTP_OK) { "OSM $method $path: ${response.status} ${response.body}" }
    return response.body
  }

  // Expiry is computed from the local clock at conversion time. A missing expiresIn counts as 3600
  // s, so tokens received at 5000 expire at 8600.
  private fun VibrisseTokenDto.toTokens() =
      OsmLinkDataStore.Tokens(
          accessToken = accessToken,
          refreshToken = refreshToken,
          expiresAtSeconds = nowSeconds() + (expiresIn ?: DEFAULT_TOKEN_LIFETIME_SECONDS),
      )

  private fun nowSeconds(): Long = Clock.System.now().epochSeconds

  private companion object {
    const val SAFETY_MARGIN_SECONDS = 60L
  }
}
