/*
 * Offers three crop choices for the camera's UI state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

enum class CropModeUiModel {
    FULL,
    WIDE,
    STANDARD
}
