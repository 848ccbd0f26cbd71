/*
 * Sends the state machine a confirm effect that carries the chosen style and a callback that hands
 * that style to setMapStyle.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect.OnMapStyleChangedConfirmEffect

internal suspend fun SequenceDetailViewModel.confirmMapStyleChange(mapStyle: MapStyleUiModel) {
    // Nothing is stored here; setMapStyle runs only when the callback is invoked.
    stateMachine.send(
        // The callback's argument is ignored; the captured style is persisted.
        OnMapStyleChangedConfirmEffect(mapStyle) { _ ->
            setMapStyle(mapStyle)
        },
    )
}
