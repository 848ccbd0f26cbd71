/*
 * Two hand modes; adding one forces toFabPosition's exhaustive when to handle it.
 */
package com.pelvitia.panoramax.baba.core.ui.model

enum class HandModeUiModel {
    RIGHT_HAND,
    LEFT_HAND,
}
