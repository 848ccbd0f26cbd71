package com.pelvitia.panoramax.baba.lib.remote.api.error

/**
 * The broker or the relayed OSM API refused the tokens (401, 403, 409, or 400 `invalid_grant`).
 */
class VibrisseUnauthorizedException(
    message: String,
) : Exception(message)
