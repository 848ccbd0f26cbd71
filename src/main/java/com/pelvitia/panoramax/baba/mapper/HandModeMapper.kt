/*
 * Converts hand-mode values between layers, from the stored setting to the domain and from the
 * domain to the UI, one value per value.
 */
package com.pelvitia.panoramax.baba.mapper

import com.pelvitia.panoramax.baba.core.ui.model.HandModeUiModel
import com.pelvitia.panoramax.baba.domain.model.HandMode
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso

fun HandModeDso.toDomain(): HandMode {
    // With no else branch, a new HandModeDso value breaks compilation until it is mapped here.
    return when(this){
        HandModeDso.RIGHT_HAND -> HandMode.RIGHT_HAND
        HandModeDso.LEFT_HAND -> HandMode.LEFT_HAND
    }
}

fun HandMode.toUiModel(): HandModeUiModel {
    return when(this){
        HandMode.RIGHT_HAND -> HandModeUiModel.RIGHT_HAND
        HandMode.LEFT_HAND -> HandModeUiModel.LEFT_HAND
    }
}
