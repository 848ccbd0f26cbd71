/*
 * Lists the camera extension modes a sensor may offer, including NONE.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

enum class CameraExtensionModeUiModel {
    NIGHT,
    HDR,
    AUTO,
    NONE,
}
