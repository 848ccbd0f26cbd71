package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * A photo to link to OSM, with its sequence and whether the current user owns it.
 */
public data class PhotoLinkRequestDso(
  val photoId: String,
  val sequenceId: String,
  val isUserOwner: Boolean,
)
