/*
 * Converts map styles between the camera's domain and UI enums with exhaustive whens. It converts
 * from the UI enum to the map library's enum by constant name. The name lookups use valueOf, which
 * throws IllegalArgumentException when the target enum has no constant of that name, so a library
 * style outside the camera's set cannot be mapped back.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle as LibMapStyle

fun MapStyle.toUiModel(): MapStyleUiModel = when (this) {
    MapStyle.LIBERTY -> MapStyleUiModel.LIBERTY
    MapStyle.OPEN_STREET_MAP -> MapStyleUiModel.OPEN_STREET_MAP
    MapStyle.OPEN_TOPO_MAP -> MapStyleUiModel.OPEN_TOPO_MAP
    MapStyle.CYCLOSM -> MapStyleUiModel.CYCLOSM
    MapStyle.IGN_SATELLITE -> MapStyleUiModel.IGN_SATELLITE
}

fun MapStyleUiModel.toDomain(): MapStyle = when (this) {
    MapStyleUiModel.LIBERTY -> MapStyle.LIBERTY
    MapStyleUiModel.OPEN_STREET_MAP -> MapStyle.OPEN_STREET_MAP
    MapStyleUiModel.OPEN_TOPO_MAP -> MapStyle.OPEN_TOPO_MAP
    MapStyleUiModel.CYCLOSM -> MapStyle.CYCLOSM
    MapStyleUiModel.IGN_SATELLITE -> MapStyle.IGN_SATELLITE
}

/** The map library's style of the same name. */
fun MapStyleUiModel.toMapStyle(): LibMapStyle = LibMapStyle.valueOf(name)

/** Only styles that the camera offers (same name) may be mapped back. */
fun LibMapStyle.toUiModel(): MapStyleUiModel = MapStyleUiModel.valueOf(name)
