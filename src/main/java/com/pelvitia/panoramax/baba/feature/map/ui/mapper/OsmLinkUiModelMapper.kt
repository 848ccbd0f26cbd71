/*
 * Builds UI models for OpenStreetMap elements, their photo links and photo candidates from domain
 * objects. Each element gets a key made of its type name and id, and a kind label taken from its
 * tags, which label() also uses for link captions. Distances come from
 * OsmElementSelection.distanceMeters and are rounded to whole meters.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkedPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElement
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElementSelection
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLink
import com.pelvitia.panoramax.baba.feature.map.domain.model.PanoramaxPictureUrls
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoCandidate
import com.pelvitia.panoramax.baba.feature.map.ui.icon.osmIconFor
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkedPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmElementUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoChoiceUiModel
import kotlin.math.roundToInt

/**
 * For example, osmName "way" with id 7 gives "way/7".
 */
val OsmElement.key: String
    get() = "${type.osmName}/$id"

/**
 * The name falls back through the name, ref, operator and brand tags in that order, and is null if
 * none is present. The distance is to the nearest of the given photos and is 0 when photos is
 * empty, so 0 can mean either no photos or a photo standing at the element.
 */
fun OsmElement.toUiModel(
    photos: List<LinkPhoto>,
    isLinkedToSelection: Boolean,
): OsmElementUiModel = OsmElementUiModel(
    key = key,
    type = type.osmName,
    id = id,
    name = tags["name"] ?: tags["ref"] ?: tags["operator"] ?: tags["brand"],
    kind = kindLabel(),
    center = center,
    distanceMeters = photos.minOfOrNull {
        OsmElementSelection.distanceMeters(it.location, center)
    }?.roundToInt() ?: 0,
    isEvCharging = OsmElementSelection.isEvCharging(tags),
    icon = osmIconFor(tags),
    isLinkedToSelection = isLinkedToSelection,
)

// Tag keys checked in order to describe what kind of element this is
private val KIND_KEYS = listOf(
    "amenity", "shop", "tourism", "leisure", "man_made", "emergency",
    "historic", "office", "craft", "healthcare", "public_transport", "railway", "highway", "power", "barrier",
    "natural", "building",
)

/**
 * Picks the first KIND_KEYS entry present in the tags. For example, tags {shop=bakery,
 * building=yes} give "shop=bakery" because shop comes before building. If no listed key is
 * present, it uses the first tag entry in map order, and with no tags at all it uses the element
 * key.
 */
fun OsmElement.kindLabel(): String =
    KIND_KEYS.firstNotNullOfOrNull { key -> tags[key]?.let { "$key=$it" } }
        ?: tags.entries.firstOrNull()?.let { (key, value) -> "$key=$value" }
        ?: key

/**
 * The photo id and thumbnail come from the first photo only, and both are null when the link has
 * no photos.
 */
fun OsmLink.toUiModel(): OsmLinkUiModel = OsmLinkUiModel(
    elementKey = element.key,
    elementLabel = element.label(),
    photoCount = photos.size,
    firstPhotoId = photos.firstOrNull()?.id,
    thumbUrl = photos.firstOrNull()?.thumbUrl,
)

/**
 * A name tag "Baker" with shop=bakery gives "Baker (shop=bakery)". Without a name tag the result
 * is the kind label alone.
 */
fun OsmElement.label(): String {
    val name = tags["name"]
    return if (name != null) "$name (${kindLabel()})" else kindLabel()
}

fun LinkPhoto.toUiModel(): LinkPhotoUiModel = LinkPhotoUiModel(
    id = id,
    sequenceId = sequenceId,
    location = location,
    thumbUrl = thumbUrl,
)

/**
 * The instance URL reaches the thumbnail builder only when the user owns the photo, and null is
 * passed otherwise. The distance is measured from the tapped point.
 */
fun PhotoCandidate.toUiModel(tap: LatLng, instanceUrl: String?, isSelected: Boolean, isLoading: Boolean): PhotoChoiceUiModel = PhotoChoiceUiModel(
    id = id,
    sequenceId = sequenceId,
    isUserOwner = isUserOwner,
    thumbUrl = PanoramaxPictureUrls.thumbnail(instanceUrl.takeIf { isUserOwner }, id),
    distanceMeters = OsmElementSelection.distanceMeters(tap, location).roundToInt(),
    isSelected = isSelected,
    isLoading = isLoading,
)

fun LinkedPhoto.toUiModel(): LinkedPhotoUiModel = LinkedPhotoUiModel(
    photoId = photoId,
    sequenceId = sequenceId,
    location = location,
)
