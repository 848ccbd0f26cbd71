package com.pelvitia.panoramax.baba.lib.ssot.api.error

/** Thrown when no OSM account is connected. */
class OsmNotLoggedException(message: String = "OSM account not connected") : Exception(message)
