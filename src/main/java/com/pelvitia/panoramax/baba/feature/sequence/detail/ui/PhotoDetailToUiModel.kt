/*
 * Provides the item transform that PagingDataMapCollector uses, as a stateless singleton suspend
 * function that delegates each PhotoDetail to the toUiModel extension.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel

internal object PhotoDetailToUiModel : suspend (PhotoDetail) -> PhotoDetailUiModel {
    override suspend fun invoke(photoDetail: PhotoDetail): PhotoDetailUiModel = photoDetail.toUiModel()
}
