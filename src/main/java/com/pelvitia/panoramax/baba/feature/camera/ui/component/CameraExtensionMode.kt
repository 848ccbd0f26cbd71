package com.pelvitia.panoramax.baba.feature.camera.ui.component

/**
 * Camera extension modes with their integer mode values.
 */
enum class CameraExtensionMode(val mode: Int) {
    /**
     * The mode is a fixed integer code, not the ordinal, so reordering entries keeps each value.
     */
    HDR(2),
    NIGHT(3),
    AUTO(5),
    NONE(0),
}
