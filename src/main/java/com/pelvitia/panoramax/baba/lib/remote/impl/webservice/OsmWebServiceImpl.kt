package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

/**
 * Public constant so code outside this file can send the same identifier.
 */
const val BLISS_USER_AGENT = "Baba-bliss (Panoramax photo linking)"

/**
 * The trailing slash makes relative paths resolve after the version segment.
 */
private const val OSM_API = "https://api.openstreetmap.org/api/0.6/"
