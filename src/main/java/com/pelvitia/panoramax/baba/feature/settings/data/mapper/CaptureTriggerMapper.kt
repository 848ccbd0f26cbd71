/*
 * Converts capture trigger settings between the stored DSO and the domain model, copying the
 * enabled flag, distance and rotation field by field.
 */
package com.pelvitia.panoramax.baba.feature.settings.data.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso

internal fun CaptureTriggerDso.toDomain(): CaptureTrigger =
    CaptureTrigger(
        enabled = enabled,
        distanceMeters = distanceMeters,
        rotationDegrees = rotationDegrees
    )

internal fun CaptureTrigger.toDso(): CaptureTriggerDso =
    CaptureTriggerDso(
        enabled = enabled,
        distanceMeters = distanceMeters,
        rotationDegrees = rotationDegrees
    )
