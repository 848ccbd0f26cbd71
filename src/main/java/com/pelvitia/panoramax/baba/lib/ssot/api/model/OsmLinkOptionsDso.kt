package com.pelvitia.panoramax.baba.lib.ssot.api.model

/** OSM link options. */
public data class OsmLinkOptionsDso(
  val linkButtonVisible: Boolean,
  val evChargingTheme: Boolean,
  val helpSeen: Boolean,
  val photoAnnotation: Boolean,
)
