/*
 * Converts sequences from the storage model into the domain model field by field; the list form
 * maps each element through the single-item converter, and the publish status goes through its own
 * converter.
 */
package com.pelvitia.panoramax.baba.feature.sequences.data.mapper

import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso

/**
 * Keeps element order, and an empty list gives an empty list.
 */
internal fun List<SequenceDso>.toDomain(): List<Sequence> =
    map(SequenceDso::toDomain)

internal fun SequenceDso.toDomain(): Sequence =
    Sequence(
        id = id,
        name = name,
        firstPhotoTakenAt = firstPhotoTakenAt,
        totalPhotos = totalPhotos,
        totalPhotosMissingLocation = totalPhotosMissingLocation,
        photoThumbUri = photoThumbUri,
        isUserOwner = isUserOwner,
        publishStatus = publishStatus.toDomain(),
    )

/**
 * Being an expression with no else branch, this when must cover every status subtype, so adding
 * one needs a new branch here; Failure and Sending carry totalPhotosPublished across, while the
 * five other cases map to matching domain objects with no data.
 */
private fun SequenceDso.PublishStatusDso.toDomain(): Sequence.PublishStatus =
    when (this) {
        is SequenceDso.PublishStatusDso.Failure ->
            Sequence.PublishStatus.Failure(
                totalPhotosPublished = totalPhotosPublished,
            )
        SequenceDso.PublishStatusDso.Hidden -> Sequence.PublishStatus.Hidden
        SequenceDso.PublishStatusDso.NotSubmitted -> Sequence.PublishStatus.NotSubmitted
        SequenceDso.PublishStatusDso.Published -> Sequence.PublishStatus.Published
        is SequenceDso.PublishStatusDso.Sending ->
            Sequence.PublishStatus.Sending(
                totalPhotosPublished = totalPhotosPublished,
            )
        SequenceDso.PublishStatusDso.Waiting -> Sequence.PublishStatus.Waiting
        SequenceDso.PublishStatusDso.WaitingForProcess -> Sequence.PublishStatus.WaitingForProcess
    }
