package com.pelvitia.panoramax.baba.lib.map.impl.extension

import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPhotoHit
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.toMapPoint
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.geojson.Feature
import org.maplibre.geojson.Point

/**
 * Handles a click on the map by searching for photos around the touched point.
 *
 * @return true if interaction was handled (either by single photo or multi-photo callback), false otherwise.
 */
internal fun MapLibreMap.handlePhotoClick(
    point: LatLng,
    layerId: String,
    onClickPhoto: ((String, String) -> Unit)?,
    onClickPhotos: ((MapPoint, List<MapPhotoHit>) -> Boolean)?
): Boolean {
    // Rendered features are queried in screen pixels, so the geographic point is projected first.
    val screenPoint = projection.toScreenLocation(point)
    val rect = screenPoint.toTouchRectF()
    
    // Query rendered features around the touch point
    val features = queryRenderedFeatures(rect, layerId)

    // 1. Try multi-photo callback first
    val multiPhotoHandled = onClickPhotos?.let { callback ->
        val hits = features.mapNotNull { feature -> feature.toPhotoHit() }.distinctBy { it.photoId }
        // The callback runs only when there is at least one hit. If it returns false, handling
        // falls through to the single-photo path.
        hits.isNotEmpty() && callback(point.toMapPoint(), hits)
    } ?: false
    
    if (multiPhotoHandled) return true

    // 2. Fallback to single photo callback
    val firstFeature = features.firstOrNull()
    val properties = firstFeature?.properties()
    
    if (properties != null && onClickPhoto != null) {
        val photoId = properties.get("id")?.takeIf { !it.isJsonNull }?.asString
        val sequenceId = properties.get("first_sequence")?.takeIf { !it.isJsonNull }?.asString
        if (photoId != null && sequenceId != null) {
            onClickPhoto(photoId, sequenceId)
            return true
        }
    }
    
    return false
}

private fun Feature.toPhotoHit(): MapPhotoHit? {
    val photoProperties = properties()
    // takeIf skips JSON null values, because asString on a JsonNull throws.
    val photoId = photoProperties?.get("id")?.takeIf { !it.isJsonNull }?.asString
    val sequenceId = photoProperties?.get("first_sequence")?.takeIf { !it.isJsonNull }?.asString
    val point = geometry() as? Point

    return if (photoId != null && sequenceId != null && point != null) {
        MapPhotoHit(
            photoId = photoId,
            sequenceId = sequenceId,
            point = point.toMapPoint()
        )
    } else null
}
