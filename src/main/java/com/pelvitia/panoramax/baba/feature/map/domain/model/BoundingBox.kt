/*
 * Latitude/longitude rectangle with derived spans and an inclusive containment check.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

data class BoundingBox(
    val minLatitude: Double,
    val minLongitude: Double,
    val maxLatitude: Double,
    val maxLongitude: Double
) {
    /**
     * Max minus min, so 48.0 to 49.5 gives 1.5; it is negative if the bounds are swapped.
     */
    val latitudeSpan: Double
        get() = maxLatitude - minLatitude

    val longitudeSpan: Double
        get() = maxLongitude - minLongitude

    /**
     * Returns true if [other] is fully contained within this bounding box.
     */
    fun contains(other: BoundingBox): Boolean {
        // All four comparisons are inclusive, so a box contains itself, and any edge past this box
        // gives false.
        return other.minLatitude >= minLatitude &&
            other.maxLatitude <= maxLatitude &&
            other.minLongitude >= minLongitude &&
            other.maxLongitude <= maxLongitude
    }
}
