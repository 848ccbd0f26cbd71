/*
 * Enumerates the three focus choices held in the camera's UI state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

enum class FocusModeUiModel {
    AUTO,
    MANUEL,
    INFINITY
}
