/*
 * Builds the UI view of a sequence from the domain model, copying the id, photo count, last
 * thumbnail URI and ownership flag unchanged.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.camera.ui.model.SequenceUiModel

fun Sequence.toUiModel(): SequenceUiModel = SequenceUiModel(
    id = id,
    totalPhotos = totalPhotos,
    lastPhotoThumbUri = lastPhotoThumbUri,
    isUserOwner = isUserOwner
)
