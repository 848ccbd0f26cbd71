/*
 * Builds the sequence detail UI model from a domain SequenceDetail. Plain fields are copied, a
 * present author goes through the author mapper, and the publish status goes through a private
 * mapper that keeps the published-photo count for the Sending and Failure states. It also works
 * out sendAvailability from the missing-location count and the publish status, so the UI receives
 * a ready-made verdict.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper

import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.SequenceDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SendAvailabilityUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SequenceDetailUiModel

fun SequenceDetail.toUiModel(): SequenceDetailUiModel {
    return SequenceDetailUiModel(
        id = id,
        name = name,
        firstPhotoTakenAt = firstPhotoTakenAt,
        publishStatus = publishStatus.toUiModel(),
        totalPhotos = totalPhotos,
        isUserOwner = isUserOwner,
        author = author?.toUiModel(),
        sendAvailability = when {
            // Checked first, so a Failure sequence with even one photo lacking a location gives
            // MISSING_LOCATION, not OK.
            totalPhotosMissingLocation > 0 -> SendAvailabilityUiModel.MISSING_LOCATION
            // Only NotSubmitted or Failure can be sent; for example, Sending, Published or Hidden
            // fall through to UNSUPPORTED.
            publishStatus == SequenceDetail.PublishStatus.NotSubmitted || publishStatus is SequenceDetail.PublishStatus.Failure -> SendAvailabilityUiModel.OK
            else -> SendAvailabilityUiModel.UNSUPPORTED
        }
    )
}

private fun SequenceDetail.PublishStatus.toUiModel(): SequencePublishStatusUiModel {
    return when (this) {
        is SequenceDetail.PublishStatus.Failure -> SequencePublishStatusUiModel.Failure(totalPhotosPublished)
        SequenceDetail.PublishStatus.NotSubmitted -> SequencePublishStatusUiModel.NotSubmitted
        is SequenceDetail.PublishStatus.Sending -> SequencePublishStatusUiModel.Sending(totalPhotosPublished)
        SequenceDetail.PublishStatus.Published -> SequencePublishStatusUiModel.Published
        SequenceDetail.PublishStatus.Waiting -> SequencePublishStatusUiModel.Waiting
        SequenceDetail.PublishStatus.WaitingForProcess -> SequencePublishStatusUiModel.WaitingForProcess
        SequenceDetail.PublishStatus.Hidden -> SequencePublishStatusUiModel.Hidden
    }

}
