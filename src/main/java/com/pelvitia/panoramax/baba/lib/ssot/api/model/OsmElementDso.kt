package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * One OSM element with its position, optional center, node refs,
 * relation members and tags.
 */
public data class OsmElementDso(
  val type: String,
  val id: Long,
  val version: Long,
  val latitude: Double?,
  val longitude: Double?,
  val centerLatitude: Double?,
  val centerLongitude: Double?,
  val nodes: List<Long>,
  val members: List<OsmMemberDso>,
  val tags: Map<String, String>,
) {
  /**
   * A relation member points to another element only through its [type] and [ref], with its
   * [role], rather than holding that element.
   */
  public data class OsmMemberDso(
    val type: String,
    val ref: Long,
    val role: String,
  )
}
