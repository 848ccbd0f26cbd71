package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnLayersPanoramaxVisibleConfirmEffect
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.CoroutineScope

internal class LayersPanoramaxVisibleConfirmSend(
    private val model: MapViewModel,
    private val mapLayers: ImmutableSet<MapLayerUiModel>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The prompt shows the captured layers, but saving uses whatever set the state machine
        // later passes to layersPanoramaxVisibleChanged.
        val effect = OnLayersPanoramaxVisibleConfirmEffect(
            mapLayers = mapLayers,
            layersPanoramaxVisibleChanged = LayersPanoramaxVisibleConfirmSave(model),
        )
        model.stateMachine.send(effect)
    }
}
