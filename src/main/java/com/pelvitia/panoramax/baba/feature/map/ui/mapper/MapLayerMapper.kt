/*
 * Translates sets of map layers between the domain and UI enums in both directions, mapping each
 * constant to its same-named counterpart. The when blocks are exhaustive, so adding a constant to
 * either enum stops compilation until it is mapped here.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.MapLayer
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableSet

fun Set<MapLayer>.toUiModel(): ImmutableSet<MapLayerUiModel> =
    map(MapLayer::toUiModel).toImmutableSet()

private fun MapLayer.toUiModel(): MapLayerUiModel = when (this) {
    MapLayer.PANORAMAX -> MapLayerUiModel.PANORAMAX
    MapLayer.USER_INSTANCE -> MapLayerUiModel.USER_INSTANCE
    MapLayer.LOCAL -> MapLayerUiModel.LOCAL
}

/**
 * Returns a plain Set for the domain side. The mapping is one-to-one, so the result has as many
 * layers as the input.
 */
fun ImmutableSet<MapLayerUiModel>.toDomain(): Set<MapLayer> =
    map(MapLayerUiModel::toDomain).toSet()

private fun MapLayerUiModel.toDomain(): MapLayer = when (this) {
    MapLayerUiModel.PANORAMAX -> MapLayer.PANORAMAX
    MapLayerUiModel.USER_INSTANCE -> MapLayer.USER_INSTANCE
    MapLayerUiModel.LOCAL -> MapLayer.LOCAL
}
