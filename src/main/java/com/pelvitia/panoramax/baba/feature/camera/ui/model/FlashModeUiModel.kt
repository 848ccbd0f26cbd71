/*
 * Enumerates four flash settings, where AUTO and ALWAYS are separate values.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

enum class FlashModeUiModel {
    OFF, ON, AUTO, ALWAYS,
}
