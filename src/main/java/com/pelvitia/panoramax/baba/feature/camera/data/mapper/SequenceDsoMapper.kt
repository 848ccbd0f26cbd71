/*
 * Maps a stored sequence to the domain model, copying its four fields positionally in constructor
 * order.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Sequence
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso

fun SequenceDso.toDomain() = Sequence(
    id,
    totalPhotos,
    lastPhotoThumbUri,
    isUserOwner
)
