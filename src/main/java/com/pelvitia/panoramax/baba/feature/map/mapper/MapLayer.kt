/*
 * Translates map layer sets between DSO and domain enums both ways, value by value.
 */
package com.pelvitia.panoramax.baba.feature.map.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapLayerDso

/**
 * Each value maps to a distinct one, so the result keeps the input set's size, and an empty set
 * yields an empty set.
 */
fun Set<MapLayerDso>.toDomain(): Set<MapLayer> = map { it.toDomain() }.toSet()

private fun MapLayerDso.toDomain(): MapLayer = when (this) {
    MapLayerDso.PANORAMAX -> MapLayer.PANORAMAX
    MapLayerDso.USER_INSTANCE -> MapLayer.USER_INSTANCE
    MapLayerDso.LOCAL -> MapLayer.LOCAL
}

fun Set<MapLayer>.toDso(): Set<MapLayerDso> = map { it.toDso() }.toSet()

private fun MapLayer.toDso(): MapLayerDso = when (this) {
    MapLayer.PANORAMAX -> MapLayerDso.PANORAMAX
    MapLayer.USER_INSTANCE -> MapLayerDso.USER_INSTANCE
    MapLayer.LOCAL -> MapLayerDso.LOCAL
}
