/*
 * Converts map styles between the domain enum, the UI enum and the map library's enum, each
 * constant to the one of the same name. The when conversions are exhaustive, so a new style breaks
 * compilation until it is handled. The library-to-UI conversion instead looks the style up by name
 * with valueOf, which throws IllegalArgumentException for a library style that has no UI constant
 * of that name.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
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

/** The map library's style, which carries the style URI. */
fun MapStyleUiModel.toMapStyle(): LibMapStyle = when (this) {
    MapStyleUiModel.LIBERTY -> LibMapStyle.LIBERTY
    MapStyleUiModel.OPEN_STREET_MAP -> LibMapStyle.OPEN_STREET_MAP
    MapStyleUiModel.OPEN_TOPO_MAP -> LibMapStyle.OPEN_TOPO_MAP
    MapStyleUiModel.CYCLOSM -> LibMapStyle.CYCLOSM
    MapStyleUiModel.IGN_SATELLITE -> LibMapStyle.IGN_SATELLITE
}

/** Matched by name, like the styles the style dialog offers. */
fun LibMapStyle.toUiModel(): MapStyleUiModel = MapStyleUiModel.valueOf(name)
