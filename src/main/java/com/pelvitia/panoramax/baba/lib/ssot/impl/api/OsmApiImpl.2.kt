package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmElementDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.OsmMemberDto
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmElementDso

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

private fun OsmElementDto.toDso(nodePositions: Map<Long, Pair<Double, Double>>): OsmElementDso {
    // Node ids missing from nodePositions are skipped, so the centroid covers only known nodes.
    val wayPositions = (nodes ?: emptyList()).mapNotNull { nodePositions[it] }
    // The element's own coordinates when both are set; otherwise the centroid of the known
    // member-node positions, or `null` when there are none.
    val center = if (lat != null && lon != null) {
        lat to lon
    } else if (wayPositions.isNotEmpty()) {
        // Plain mean per axis, e.g. nodes (10, 20) and (12, 24) give (11, 22).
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
        positionLat = center?.first,
        positionLon = center?.second,
        nodes = nodes ?: emptyList(),
        members = (members ?: emptyList()).map { OsmElementDso.OsmMemberDso(it.type, it.ref, it.role) },
        tags = tags ?: emptyMap(),
    )
}

/** RFC 3986 percent-encoding of [this] (UTF-8 bytes). */
private fun String.encodeUrl(): String = buildString {
    for (byte in encodeToByteArray()) {
        val c = byte.toInt().toChar()
        // Bytes of multi-byte UTF-8 sequences are negative and always take the escape branch.
        if (byte >= 0 && c in UNRESERVED) {
            append(c)
        } else {
            append('%')
            // Adding 0x100 forces three hex digits, and dropping the first leaves a zero-padded
            // pair: 0x0A gives "10a", then "0A".
            append(((byte.toInt() and 0xFF) + 0x100).toString(16).substring(1).uppercase())
        }
    }
}

/** Inverse of [encodeUrl]; also decodes `+` as a space. */
private fun String.decodeUrl(): String = buildList {
    // Bytes are collected first and decoded once at the end, so a character escaped as several %XX
    // groups in UTF-8 comes back whole.
    var i = 0
    while (i < this@decodeUrl.length) {
        val c = this@decodeUrl[i]
        when {
            // A '%' without two following characters is kept as a literal character.
            c == '%' && i + 2 <= this@decodeUrl.lastIndex -> {
                // A non-hex pair makes toInt(16) throw NumberFormatException.
                add(this@decodeUrl.substring(i + 1, i + 3).toInt(16).toByte())
                i += 3
            }
            c == '+' -> { add(' '.code.toByte()); i++ }
            else -> { c.toString().encodeToByteArray().forEach { add(it) }; i++ }
        }
    }
}.toByteArray().decodeToString()
