/*
 * Converts the module's camera model to a MapLibre camera position and back. On the way out, a
 * field is passed to the builder only when it is non-null, so any missing field keeps the
 * builder's default.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.extension

import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.toLatLng
import com.pelvitia.panoramax.baba.lib.map.impl.model.toMapPoint
import org.maplibre.android.camera.CameraPosition as MapLibreCameraPosition

/**
 * Converts the model [CameraPosition] to a MapLibre camera position.
 */
internal fun CameraPosition.toMapLibre(): MapLibreCameraPosition {
    val builder = MapLibreCameraPosition.Builder()
    target?.let { builder.target(it.toLatLng()) }
    zoom?.let { builder.zoom(it) }
    tilt?.let { builder.tilt(it) }
    bearing?.let { builder.bearing(it) }
    // Padding is passed as a DoubleArray, which toModel turns back into a list.
    padding?.let { builder.padding(it.toDoubleArray()) }
    return builder.build()
}

/**
 * Converts a MapLibre camera position back to the model [CameraPosition].
 */
internal fun MapLibreCameraPosition.toModel(): CameraPosition = CameraPosition(
    target = target?.toMapPoint(),
    zoom = zoom,
    tilt = tilt,
    bearing = bearing,
    padding = padding?.toList()
)
