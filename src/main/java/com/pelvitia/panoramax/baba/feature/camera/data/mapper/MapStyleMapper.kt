/*
 * Maps the camera's map styles to and from the storage enum, one matching constant at a time. Both
 * whens are exhaustive, so adding a constant to either enum fails to compile until its branch
 * exists.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapStyleDso

fun MapStyle.toDso(): MapStyleDso = when (this) {
    MapStyle.LIBERTY -> MapStyleDso.LIBERTY
    MapStyle.OPEN_STREET_MAP -> MapStyleDso.OPEN_STREET_MAP
    MapStyle.OPEN_TOPO_MAP -> MapStyleDso.OPEN_TOPO_MAP
    MapStyle.CYCLOSM -> MapStyleDso.CYCLOSM
    MapStyle.IGN_SATELLITE -> MapStyleDso.IGN_SATELLITE
}

fun MapStyleDso.toDomain(): MapStyle = when (this) {
    MapStyleDso.LIBERTY -> MapStyle.LIBERTY
    MapStyleDso.OPEN_STREET_MAP -> MapStyle.OPEN_STREET_MAP
    MapStyleDso.OPEN_TOPO_MAP -> MapStyle.OPEN_TOPO_MAP
    MapStyleDso.CYCLOSM -> MapStyle.CYCLOSM
    MapStyleDso.IGN_SATELLITE -> MapStyle.IGN_SATELLITE
}
