/*
 * Converts a capture trigger between its domain and UI forms. It copies the enabled flag, distance
 * and rotation field for field, with no checks or unit changes.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel

fun CaptureTrigger.toUiModel() = CaptureTriggerUiModel(
    enabled = enabled,
    distanceMeters = distanceMeters,
    rotationDegrees = rotationDegrees,
)

/**
 * Reverses toUiModel, so a round trip keeps every field value as it was.
 */
fun CaptureTriggerUiModel.toDomain() = CaptureTrigger(
    enabled = enabled,
    distanceMeters = distanceMeters,
    rotationDegrees = rotationDegrees,
)
