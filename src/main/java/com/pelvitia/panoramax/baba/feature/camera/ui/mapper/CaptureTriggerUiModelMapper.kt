/*
 * Copies capture trigger settings, an enabled flag plus distance and rotation values, field by
 * field between the domain model and the UI model, with no conversion or checks.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CaptureTriggerUiModel

fun CaptureTrigger.toUiModel(): CaptureTriggerUiModel = CaptureTriggerUiModel(
    enabled = enabled,
    distanceMeters = distanceMeters,
    rotationDegrees = rotationDegrees,
)

fun CaptureTriggerUiModel.toDomain(): CaptureTrigger = CaptureTrigger(
    enabled = enabled,
    distanceMeters = distanceMeters,
    rotationDegrees = rotationDegrees,
)
