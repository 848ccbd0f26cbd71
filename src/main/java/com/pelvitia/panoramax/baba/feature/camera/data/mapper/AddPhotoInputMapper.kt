/*
 * Converts the camera's photo input into the storage layer's model field for field. The metadata
 * goes through its own mapper.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.AddPhotoInput
import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AddPhotoInputDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MetadataDso

fun AddPhotoInput.toDso() = AddPhotoInputDso(
    sequenceId = sequenceId,
    uri = uri,
    metadata = metadata.toDso(),
)

fun Metadata.toDso() = MetadataDso(userHeading = userHeading)
