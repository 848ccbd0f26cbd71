package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Effect
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

/**
 * An effect run by the camera screen's state machine.
 */
interface CameraEffect : Effect<CameraUiState>
