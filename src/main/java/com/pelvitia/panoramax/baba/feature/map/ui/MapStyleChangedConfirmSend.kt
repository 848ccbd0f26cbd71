/*
 * Asks the view model's state machine to confirm a map style change, sending the chosen style
 * together with a saver bound to that style.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect.OnMapStyleChangedConfirmEffect
import kotlinx.coroutines.CoroutineScope

internal class MapStyleChangedConfirmSend (
    private val model: MapViewModel,
    private val mapStyle: MapStyleUiModel,
):suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The saver captures mapStyle, so confirming stores this style whatever value comes back
        // to it.
        val effect = OnMapStyleChangedConfirmEffect(
            mapStyle = mapStyle,
            mapStyleChanged = MapStyleChangedConfirmSave(model, mapStyle),
        )
        model.stateMachine.send(effect)
    }
}
