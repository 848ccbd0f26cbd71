/*
 * Turns DSOs of the OSM linking feature into domain models: OSM elements, photos linked to an
 * element, link display options and photo link requests. Each function is a standalone extension,
 * and only the element and linked-photo mappers can fail and return null.
 */
package com.pelvitia.panoramax.baba.feature.map.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkedPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElement
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElementType
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLinkOptions
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoLinkRequest
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LinkedPhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmElementDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.OsmLinkOptionsDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoLinkRequestDso

/**
 * DSO → domain mappers for the OSM **linking** feature. A DSO with an
 * unknown element type maps to `null`.
 */

fun OsmElementDso.toOsmElement(): OsmElement? {
    val type = OsmElementType.fromOsmName(type) ?: return null
    // A missing center latitude or longitude also yields null, so an element is only built with a
    // full center point.
    val lat = centerLatitude ?: return null
    val lng = centerLongitude ?: return null
    return OsmElement(
        type = type,
        id = id,
        center = LatLng(
            latitude = lat,
            longitude = lng,
        ),
        tags = tags,
    )
}

fun LinkedPhotoDso.toLinkedPhoto(): LinkedPhoto? {
    val type = OsmElementType.fromOsmName(elementType) ?: return null
    // Copied into locals so the null check below smart-casts them to non-null values.
    val lat = latitude
    val lon = longitude
    return LinkedPhoto(
        photoId = photoId,
        sequenceId = sequenceId,
        location = if (lat != null && lon != null) {
            LatLng(
                latitude = lat,
                longitude = lon,
            )
        } else {
            null
        },
        elementType = type,
        elementId = elementId,
    )
}

/**
 * Plain field-by-field copy with no defaults or validation.
 */
fun OsmLinkOptionsDso.toOsmLinkOptions(): OsmLinkOptions = OsmLinkOptions(
    linkButtonVisible = linkButtonVisible,
    evChargingTheme = evChargingTheme,
    helpSeen = helpSeen,
    photoAnnotation = photoAnnotation,
)

fun PhotoLinkRequestDso.toPhotoLinkRequest(): PhotoLinkRequest = PhotoLinkRequest(
    photoId = photoId,
    sequenceId = sequenceId,
    isUserOwner = isUserOwner,
)
