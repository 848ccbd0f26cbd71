// Stand-in for the OAuth broker (a sign-in service): authorization-code grants with a PKCE (S256)
// check, refresh grants, and the relay that makes the mapper's OSM API calls on the local OSM
// stand-in. The authorize step signs the mapper in at once, with no login page.
package stubs.server

import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import kotlin.time.Clock
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class Broker(private val osm: OsmServer) {
    private class Grant(val clientId: String, val scope: String, val user: String)

    private class Code(val grant: Grant, val redirectUri: String, val challenge: String)

    private class AccessToken(val grant: Grant, val expiresAtSeconds: Long)

    private val codes = mutableMapOf<String, Code>()
    private val accessTokens = mutableMapOf<String, AccessToken>()
    private val refreshTokens = mutableMapOf<String, Grant>()
    private var mappers = 0

    val routes = listOf(
        Route("GET", "/authorize") { call, _ -> authorize(call.query) },
        Route("POST", "/token") { call, _ -> token(call.form()) },
        Route("POST", "/api/osm/relay") { call, _ -> relay(call) },
    )

    private fun authorize(query: Map<String, String>): Reply {
        // Any redirect_uri and any non-empty client_id are accepted as given, whereas an OAuth 2
        // server checks both against the client's registration.
        val redirectUri = query["redirect_uri"] ?: return textReply(400, "redirect_uri is missing")
        fun back(vararg params: Pair<String, String?>) = redirect(
            redirectUri + "?" + (params.toList() + ("state" to query["state"])).filter { it.second != null }
                .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, Charsets.UTF_8)}" },
        )
        val clientId = query["client_id"]
        val challenge = query["code_challenge"]
        if (query["response_type"] != "code" || clientId.isNullOrEmpty() || challenge.isNullOrEmpty() ||
            query["code_challenge_method"] != "S256"
        ) {
            return back("error" to "invalid_request", "error_description" to "code flow with an S256 PKCE challenge is required")
        }
        // A code here stays valid until it is used, whereas OAuth 2 codes are short-lived.
        val code = UUID.randomUUID().toString()
        codes[code] = Code(Grant(clientId, query["scope"].orEmpty(), "mapper-${++mappers}"), redirectUri, challenge)
        return back("code" to code)
    }

    private fun token(form: Map<String, String>): Reply {
        val grant = when (form["grant_type"]) {
            "authorization_code" -> {
                // A code is good once, for the client and redirect it was issued to, with the verifier of its challenge.
                val code = codes.remove(form["code"])
                val verifier = form["code_verifier"].orEmpty()
                val challenge = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.encodeToByteArray()))
                code?.takeIf {
                    it.grant.clientId == form["client_id"] && it.redirectUri == form["redirect_uri"] && it.challenge == challenge
                }?.grant
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])?.takeIf { it.clientId == form["client_id"] }
            else -> return error(400, "unsupported_grant_type")
        } ?: return error(400, "invalid_grant")
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = AccessToken(grant, Clock.System.now().epochSeconds + LIFETIME_SECONDS)
        refreshTokens[refresh] = grant
        return jsonReply(200, buildJsonObject {
            put("access_token", access)
            put("token_type", "Bearer")
            put("refresh_token", refresh)
            put("expires_in", LIFETIME_SECONDS)
            put("scope", grant.scope)
        })
    }

    /** Makes `{"method", "path", "body"?}` on the OSM API as the token's mapper and answers `{"status", "body"}`. */
    private fun relay(call: Call): Reply {
        val token = call.bearer()?.let { accessTokens[it] }?.takeIf { it.expiresAtSeconds > Clock.System.now().epochSeconds }
            ?: return error(401, "invalid_token")
        val request = call.json()
        val method = request["method"]?.jsonPrimitive?.content.orEmpty()
        if (method != "GET" && "osm_write" !in token.grant.scope.split(' ')) return error(403, "insufficient_scope")
        val answer = osm.handle(
            method,
            request["path"]?.jsonPrimitive?.content.orEmpty().removePrefix("/"),
            request["body"]?.jsonPrimitive?.takeIf { it.isString }?.content,
            token.grant.user,
        )
        return jsonReply(200, buildJsonObject { put("status", answer.status); put("body", answer.body.decodeToString()) })
    }

    private fun error(status: Int, error: String) = jsonReply(status, buildJsonObject { put("error", error) })

    private companion object {
        const val LIFETIME_SECONDS = 3600L
    }
}
