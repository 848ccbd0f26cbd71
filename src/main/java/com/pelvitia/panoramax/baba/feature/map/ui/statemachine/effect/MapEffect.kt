package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

/**
 * An [Effect] of the map screen.
 */
interface MapEffect : Effect<MapUiState>
