/*
 * Turns a SequenceDso into the feature's SequenceDetail. Plain fields are copied as they are, the
 * author is mapped only when present (otherwise it stays null), and the publish status goes
 * through the private mapper below.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.data.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.SequenceDetail
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso

/** Domain-edge conversion: SSOT DSO -> feature Domain model. */
internal fun SequenceDso.toDomain(): SequenceDetail = SequenceDetail(
    id = id,
    name = name,
    firstPhotoTakenAt = firstPhotoTakenAt,
    publishStatus = publishStatus.toDomain(),
    totalPhotos = totalPhotos,
    totalPhotosMissingLocation = totalPhotosMissingLocation,
    isUserOwner = isUserOwner,
    author = author?.toDomain(),
)

/**
 * There is no else branch, so adding a status case to the DSO breaks compilation until it is
 * mapped here. Failure and Sending keep their totalPhotosPublished count, and every other case
 * maps one-to-one.
 */
private fun SequenceDso.PublishStatusDso.toDomain(): SequenceDetail.PublishStatus = when (this) {
    is SequenceDso.PublishStatusDso.Failure -> SequenceDetail.PublishStatus.Failure(totalPhotosPublished)
    SequenceDso.PublishStatusDso.Hidden -> SequenceDetail.PublishStatus.Hidden
    SequenceDso.PublishStatusDso.NotSubmitted -> SequenceDetail.PublishStatus.NotSubmitted
    SequenceDso.PublishStatusDso.Published -> SequenceDetail.PublishStatus.Published
    is SequenceDso.PublishStatusDso.Sending -> SequenceDetail.PublishStatus.Sending(totalPhotosPublished)
    SequenceDso.PublishStatusDso.Waiting -> SequenceDetail.PublishStatus.Waiting
    SequenceDso.PublishStatusDso.WaitingForProcess -> SequenceDetail.PublishStatus.WaitingForProcess
}
