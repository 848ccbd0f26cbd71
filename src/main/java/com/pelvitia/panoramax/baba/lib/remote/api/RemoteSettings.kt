package com.pelvitia.panoramax.baba.lib.remote.api

/**
 * The fixed addresses the app calls. Each is read, when used, from the System property named by
 * its key, and falls back to the address the code names, so that a run or a test can point it at
 * another server (such as the local stand-in under stubs/server).
 */
object RemoteSettings {
    const val META_CATALOG_URL = "baba.url.metaCatalog"
    const val OSM_API_URL = "baba.url.osmApi"
    const val VIBRISSE_URL = "baba.url.vibrisse"
    const val DEFAULT_INSTANCE_URL = "baba.url.defaultInstance"
    const val DEFAULT_INSTANCE_LOGO_URL = "baba.url.defaultInstanceLogo"

    fun url(key: String, default: String): String = System.getProperty(key) ?: default
}
