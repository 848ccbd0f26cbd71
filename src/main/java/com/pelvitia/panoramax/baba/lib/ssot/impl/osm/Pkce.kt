package com.pelvitia.panoramax.baba.lib.ssot.impl.osm

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

/**
 * OAuth PKCE helpers (RFC 7636): a random code verifier and state, and the S256 challenge of a
 * verifier.
 */
internal object Pkce {
    private val random = SecureRandom()
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    /** 32 random bytes, base64url without padding: 43 characters. */
    fun randomVerifier(): String = randomString(32)

    fun randomState(): String = randomString(16)

    /** BASE64URL(SHA-256(ASCII(verifier))). */
    fun challenge(verifier: String): String =
        encoder.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        )

    private fun randomString(byteCount: Int): String =
        encoder.encodeToString(ByteArray(byteCount).also { random.nextBytes(it) })
}
