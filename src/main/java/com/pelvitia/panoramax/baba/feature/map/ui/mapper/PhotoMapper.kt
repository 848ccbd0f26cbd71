/*
 * Converts a domain Photo, including its publish status and author, into UI models. The sequence
 * id and ownership flag come from the caller, not from the photo.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.mapper

import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.map.domain.model.Photo
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel

/**
 * A null author stays null.
 */
fun Photo.toUiModel(sequenceId: String, isUserOwner: Boolean): PhotoUiModel = PhotoUiModel(
    id = id,
    sequenceId = sequenceId,
    isUserOwner = isUserOwner,
    nextId = nextId,
    previousId = previousId,
    uri = uri,
    is360 = is360,
    location = location,
    createDate = createDate,
    publishStatus = publishStatus.toUiModel(),
    author = author?.toUiModel(),
)

/**
 * The when is exhaustive, so a new publish status breaks compilation until it is mapped here.
 */
private fun Photo.PublishStatus.toUiModel(): PhotoPublishStatusUiModel = when (this) {
    Photo.PublishStatus.NOT_SUBMITTED -> PhotoPublishStatusUiModel.NOT_SUBMITTED
    Photo.PublishStatus.PUBLISHED -> PhotoPublishStatusUiModel.PUBLISHED
    Photo.PublishStatus.FAILURE -> PhotoPublishStatusUiModel.FAILURE
}
