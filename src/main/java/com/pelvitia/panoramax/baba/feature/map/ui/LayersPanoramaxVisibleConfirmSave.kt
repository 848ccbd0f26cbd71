package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import kotlinx.collections.immutable.ImmutableSet

/**
 * Confirmation callback that saves the layer set it receives, converted to domain form.
 */
internal class LayersPanoramaxVisibleConfirmSave(
    private val model: MapViewModel,
) : suspend (ImmutableSet<MapLayerUiModel>) -> Unit {
    override suspend fun invoke(newLayers: ImmutableSet<MapLayerUiModel>) {
        model.setLayersPanoramaxVisible(newLayers.toDomain())
    }
}
