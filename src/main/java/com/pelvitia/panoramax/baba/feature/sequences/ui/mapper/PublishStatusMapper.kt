/*
 * Maps each domain publish status of a sequence to the matching UI status, and carries the
 * published-photo count over for the two states that hold one.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.mapper

import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence

/**
 * The when has no else branch, so a status added to the domain type will not compile here until it
 * is mapped.
 */
internal fun Sequence.PublishStatus.toDomain(): SequencePublishStatusUiModel = when (this) {
    is Sequence.PublishStatus.Failure -> SequencePublishStatusUiModel.Failure(
        totalPhotosPublished = totalPhotosPublished,
    )
    Sequence.PublishStatus.Hidden -> SequencePublishStatusUiModel.Hidden
    Sequence.PublishStatus.NotSubmitted -> SequencePublishStatusUiModel.NotSubmitted
    Sequence.PublishStatus.Published -> SequencePublishStatusUiModel.Published
    is Sequence.PublishStatus.Sending -> SequencePublishStatusUiModel.Sending(
        totalPhotosPublished = totalPhotosPublished,
    )
    Sequence.PublishStatus.Waiting -> SequencePublishStatusUiModel.Waiting
    Sequence.PublishStatus.WaitingForProcess -> SequencePublishStatusUiModel.WaitingForProcess
}
