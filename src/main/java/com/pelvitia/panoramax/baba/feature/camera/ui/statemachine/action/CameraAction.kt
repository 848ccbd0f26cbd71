package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

/**
 * An action that reduces the camera screen state.
 */
interface CameraAction : Action<CameraUiState>
