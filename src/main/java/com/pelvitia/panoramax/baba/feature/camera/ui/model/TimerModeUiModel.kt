/*
 * Enumerates five timer choices, named ONE through TWENTY.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

enum class TimerModeUiModel {
    ONE,
    THREE,
    FIVE,
    TEN,
    TWENTY
}
