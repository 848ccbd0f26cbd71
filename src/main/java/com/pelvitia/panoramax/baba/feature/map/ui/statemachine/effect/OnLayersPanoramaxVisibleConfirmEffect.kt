/*
 * Hands a confirmed set of map layers to an injected suspend callback and then emits one action
 * that closes the dialog; both steps run only when the returned flow is collected.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnLayersPanoramaxVisibleConfirmEffect(val mapLayers: ImmutableSet<MapLayerUiModel>,
                                                 private val layersPanoramaxVisibleChanged: suspend (ImmutableSet<MapLayerUiModel>) -> Unit) : MapEffect {
    override fun execute(
        state: MapUiState,
    ): Flow<List<MapAction>> = flow {
        layersPanoramaxVisibleChanged(mapLayers)
        // Emitted only after the callback returns, so if the callback throws, no close action is
        // emitted.
        emit(listOf(UpdateDialogStateAction(MapDialogState.Closed)))
    }
}
