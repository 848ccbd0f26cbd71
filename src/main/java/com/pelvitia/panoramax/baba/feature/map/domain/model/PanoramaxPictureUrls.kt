package com.pelvitia.panoramax.baba.feature.map.domain.model

object PanoramaxPictureUrls {

    const val META_CATALOG_URL = "https://api.panoramax.xyz"

    /**
     * A null or blank instance falls back to the meta catalog. Trailing slashes are trimmed to
     * avoid a double slash.
     */
    fun thumbnail(instanceUrl: String?, photoId: String): String =
        "${(instanceUrl?.takeIf { it.isNotBlank() } ?: META_CATALOG_URL).trimEnd('/')}" +
            "/api/pictures/$photoId/thumb.jpg"
}
