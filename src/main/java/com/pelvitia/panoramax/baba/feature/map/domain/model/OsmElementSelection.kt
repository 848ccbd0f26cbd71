/*
 * Finds the OpenStreetMap elements worth showing around selected photos and in the visible map
 * area. It builds query boxes around the photos, keeps the elements that carry meaningful tags,
 * and ranks them by distance to the closest photo. For viewport loading, it centers a capped box
 * on the visible area and skips loading when zoom is low or a loaded box already covers it. New
 * results are merged into the existing markers.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Keeps the OpenStreetMap elements worth inspecting near a photo selection.
 */
object OsmElementSelection {
    const val SEARCH_RADIUS_METERS = 50.0
    const val MAX_ELEMENTS = 80
    const val MAX_VIEWPORT_ELEMENTS = 200
    const val VIEWPORT_MIN_ZOOM = 17.0
    const val VIEWPORT_MAX_SPAN_DEGREES = 0.005

    private val METADATA_KEYS = setOf(
        "source",
        "created_by",
        "note",
        "fixme",
        "FIXME",
        "description",
        "attribution",
    )

    private val EV_CHARGING_TAGS = setOf(
        "amenity" to "charging_station",
        "man_made" to "charge_point",
    )

    fun isEvCharging(tags: Map<String, String>): Boolean =
        EV_CHARGING_TAGS.any { (key, value) -> tags[key] == value }

    /**
     * An element is linkable when it carries at least one tag other than metadata and
     * panoramax keys. When [evChargingOnly] is set, it must be an EV charging point instead.
     */
    fun isLinkable(tags: Map<String, String>, evChargingOnly: Boolean): Boolean =
        if (evChargingOnly) {
            isEvCharging(tags)
        } else {
            // Any single real tag is enough; for example, an element tagged only source and
            // panoramax:x is rejected, but one that also has highway passes.
            tags.keys.any { key -> key !in METADATA_KEYS && !key.startsWith("panoramax") }
        }

    fun boundingBoxes(
        photos: List<LatLng>,
        radiusMeters: Double = SEARCH_RADIUS_METERS,
    ): List<BoundingBox> {
        if (photos.isEmpty()) return emptyList()
        // Each box spans 2·radius per axis, which is about 0.0009° of latitude for 50 m.
        val photoBoxes = photos.map { photo -> boundingBox(photo, radiusMeters) }
        val mergedBox = BoundingBox(
            minLatitude = photoBoxes.minOf { it.minLatitude },
            minLongitude = photoBoxes.minOf { it.minLongitude },
            maxLatitude = photoBoxes.maxOf { it.maxLatitude },
            maxLongitude = photoBoxes.maxOf { it.maxLongitude },
        )
        // Photos 0.003° apart give a merged span of about 0.0039°, which is within 0.004, so one
        // query box is returned instead of one per photo.
        val mergedSmall =
            mergedBox.maxLatitude - mergedBox.minLatitude <= MAX_MERGED_SPAN_DEGREES &&
                mergedBox.maxLongitude - mergedBox.minLongitude <= MAX_MERGED_SPAN_DEGREES
        return if (mergedSmall) listOf(mergedBox) else photoBoxes
    }

    /**
     * Duplicates are keyed on type plus id, keeping the first occurrence. Each remaining element
     * is scored by its distance to the closest photo. The radius bound is inclusive, and the
     * closest max elements are returned.
     */
    fun nearest(
        elements: List<OsmElement>,
        photos: List<LatLng>,
        evChargingOnly: Boolean,
        radiusMeters: Double = SEARCH_RADIUS_METERS,
        max: Int = MAX_ELEMENTS,
    ): List<OsmElement> = elements
        .distinctBy { element -> element.type to element.id }
        .filter { element -> isLinkable(element.tags, evChargingOnly) }
        .map { element ->
            element to photos.minOf { photo -> distanceMeters(photo, element.center) }
        }
        .filter { (_, distance) -> distance <= radiusMeters }
        .sortedBy { (_, distance) -> distance }
        .take(max)
        .map { (element, _) -> element }

    /** Area queried for the in-view markers: centered on the visible box, each span capped at [maxSpan]. */
    fun viewportBox(
        visible: BoundingBox,
        maxSpan: Double = VIEWPORT_MAX_SPAN_DEGREES,
    ): BoundingBox {
        val centerLat = (visible.minLatitude + visible.maxLatitude) / 2.0
        val centerLon = (visible.minLongitude + visible.maxLongitude) / 2.0
        // A visible span of 0.01° is capped to 0.005°, so the box reaches 0.0025° either side of
        // the center; smaller spans are kept as they are.
        val halfLat = minOf(visible.latitudeSpan, maxSpan) / 2.0
        val halfLon = minOf(visible.longitudeSpan, maxSpan) / 2.0
        return BoundingBox(
            minLatitude = centerLat - halfLat,
            minLongitude = centerLon - halfLon,
            maxLatitude = centerLat + halfLat,
            maxLongitude = centerLon + halfLon,
        )
    }

    fun shouldLoadViewport(
        zoom: Double,
        box: BoundingBox,
        loaded: List<BoundingBox>,
    ): Boolean = zoom >= VIEWPORT_MIN_ZOOM && loaded.none { loadedBox -> loadedBox.contains(box) }

    /** Merges freshly loaded viewport elements into the current marker set (deduplicated, capped). */
    fun mergeInView(
        current: List<OsmElement>,
        loaded: List<OsmElement>,
        photos: List<LatLng>,
        evChargingOnly: Boolean,
        max: Int = MAX_VIEWPORT_ELEMENTS,
    ): List<OsmElement> = (current + loaded)
        .distinctBy { it.type to it.id }
        .filter { isLinkable(it.tags, evChargingOnly) }
        .sortedBy { element -> photos.minOfOrNull { photo -> distanceMeters(photo, element.center) } ?: 0.0 }
        .take(max)

    /** Great-circle distance between two coordinates, in meters. */
    fun distanceMeters(from: LatLng, to: LatLng): Double {
        val lat1 = from.latitude.toRadians()
        val lat2 = to.latitude.toRadians()
        val dLat = lat2 - lat1
        val dLon = (to.longitude - from.longitude).toRadians()
        // Haversine term: the squared half-chord between the points on a unit sphere.
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return EARTH_RADIUS_METERS * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    /** Box extending [radiusMeters] around [center] in each direction. */
    private fun boundingBox(
        center: LatLng,
        radiusMeters: Double,
    ): BoundingBox {
        val latDelta = radiusMeters / METERS_PER_DEGREE
        // The floor applies to the cosine before the multiplication, so near the poles the
        // longitude delta stays finite. At 60°, cos is 0.5, giving 55,597.5 m per degree, so 50 m
        // is about 0.0009°.
        val longitudeMeters = METERS_PER_DEGREE * cos(center.latitude.toRadians())
            .coerceAtLeast(MIN_LONGITUDE_COS)
        val longitudeDelta = radiusMeters / longitudeMeters
        return BoundingBox(
            minLatitude = center.latitude - latDelta,
            minLongitude = center.longitude - longitudeDelta,
            maxLatitude = center.latitude + latDelta,
            maxLongitude = center.longitude + longitudeDelta,
        )
    }

    private fun Double.toRadians(): Double = this * PI / DEGREES_HALF_TURN

    // The per-photo boxes are merged into one only when the merged area stays small.
    private const val MAX_MERGED_SPAN_DEGREES = 0.004

    private const val EARTH_RADIUS_METERS = 6_371_000.0
    private const val METERS_PER_DEGREE = 111_195.0
    private const val DEGREES_HALF_TURN = 180.0
    private const val MIN_LONGITUDE_COS = 0.01
}
