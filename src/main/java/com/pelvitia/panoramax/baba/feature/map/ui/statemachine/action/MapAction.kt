package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

/**
 * An [Action] that reduces the map screen state.
 */
interface MapAction : Action<MapUiState>
