package com.pelvitia.panoramax.baba.lib.ssot.api.model

import kotlin.time.Instant

/**
 * A photo with its URIs, location, direction, creation date and
 * upload flags ([isFailedUpload], [isOnPanoramax]).
 */
public data class PhotoDso(
  val id: String,
  val sequenceId: String,
  val uriHd: String,
  val uriThumb: String,
  val is360: Boolean,
  val location: LatLngDso?,
  val direction: Float,
  val createDate: Instant,
  val isFailedUpload: Boolean,
  val isOnPanoramax: Boolean,
) {
  /** Publish status of a photo. */
  public enum class PublishStatusDso {
    /**
     * Three distinct states, whereas the two independent flags [isFailedUpload] and
     * [isOnPanoramax] allow four combinations.
     */
    NOT_SUBMITTED,
    PUBLISHED,
    FAILURE,
  }
}
