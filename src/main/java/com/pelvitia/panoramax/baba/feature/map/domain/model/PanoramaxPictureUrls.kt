/*
 * Builds thumbnail URLs for a photo id on a given instance, or on the meta catalog when the
 * instance address is null or blank.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

import com.pelvitia.panoramax.baba.lib.remote.api.RemoteSettings

object PanoramaxPictureUrls {

    const val META_CATALOG_URL = "https://api.panoramax.xyz"

    /** The meta catalog's address, from the settings; [META_CATALOG_URL] by default. */
    private val metaCatalogUrl: String
        get() = RemoteSettings.url(RemoteSettings.META_CATALOG_URL, META_CATALOG_URL)

    /**
     * Trailing slashes are trimmed before the fixed picture path is appended, so no double slash
     * appears.
     */
    fun thumbnail(instanceUrl: String?, photoId: String): String =
        "${(instanceUrl?.takeIf { it.isNotBlank() } ?: metaCatalogUrl).trimEnd('/')}" +
            "/api/pictures/$photoId/thumb.jpg"
}
