package com.pelvitia.panoramax.baba.feature.map.ui.mapper

import com.google.gson.JsonObject
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.ui.model.PinPhotoUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPointWithProperties

private const val PROPERTY_ID = "id"
private const val PROPERTY_SEQUENCE_ID = "sequence_id"

/** Read by the local sequence layer to rotate each photo icon. */
private const val PROPERTY_HEADING = "heading"

fun LatLng.toMapPoint(): MapPoint = MapPoint(latitude, longitude)

/** A local photo as a map feature; its properties carry what a tap needs to find it again. */
fun PinPhotoUiModel.toMapPointWithProperties(): MapPointWithProperties = MapPointWithProperties(
    mapPoint = location.toMapPoint(),
    properties = JsonObject().apply {
        addProperty(PROPERTY_ID, id)
        addProperty(PROPERTY_SEQUENCE_ID, sequenceId)
        addProperty(PROPERTY_HEADING, direction)
    },
)

/** The tapped local photo, read back from the feature's properties. */
fun MapPointWithProperties.toPhotoUiModel(): PinPhotoUiModel = PinPhotoUiModel(
    id = properties.get(PROPERTY_ID).asString,
    sequenceId = properties.get(PROPERTY_SEQUENCE_ID).asString,
    direction = properties.get(PROPERTY_HEADING)?.asFloat ?: 0f,
    location = LatLng(mapPoint.latitude, mapPoint.longitude),
)
