/*
 * Maps a stored capture trigger to the domain model; the arguments are positional, so their order
 * must match the constructor.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso

fun CaptureTriggerDso.toDomain() = CaptureTrigger(
    enabled,
    distanceMeters,
    rotationDegrees
)
