package com.pelvitia.panoramax.baba.feature.map.domain.model

/**
 * Nearby photos for the OSM edit flow — the photos overlapping a tapped point. Overlapping
 * photos appear as a single pin, hiding the rest behind it.
 *
 * The pin is the photo nearest the tap; the photos within [OVERLAP_RADIUS_METERS] of the tap
 * or of the pin overlap it.
 */
object PhotoProximity {

    /** Distance under which two located items (a tap and a photo) are treated as overlapping. */
    const val OVERLAP_RADIUS_METERS = 2.0

    /**
     * The photos to offer as link targets when editing at [tap]: the pin itself plus every
     * distinct photo within [radiusMeters] of the tap or of the pin, sorted by distance to the
     * tap. Empty when there are no candidates.
     */
    fun around(
        tap: LatLng,
        candidates: List<PhotoCandidate>,
        radiusMeters: Double = OVERLAP_RADIUS_METERS,
    ): List<PhotoCandidate> {
        // Duplicate ids keep their first occurrence only, so a photo listed twice is neither
        // measured nor returned twice.
        val distinct = candidates.distinctBy { it.id }
        // The pin = photo nearest the tap.
        val pin = distinct.minByOrNull { OsmElementSelection.distanceMeters(tap, it.location) }
            ?: return emptyList()
        return distinct
            // the pin and the photos overlapping the tap or the pin
            .filter {
                // Overlap chains through the pin: with a 2 m radius, a photo 3 m from the tap but
                // 1.5 m from the pin is kept.
                it.id == pin.id ||
                    OsmElementSelection.distanceMeters(tap, it.location) <= radiusMeters ||
                    OsmElementSelection.distanceMeters(pin.location, it.location) <= radiusMeters
            }
            .sortedBy { OsmElementSelection.distanceMeters(tap, it.location) }
    }
}
