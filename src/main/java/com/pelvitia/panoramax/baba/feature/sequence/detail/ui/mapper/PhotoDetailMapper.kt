/*
 * Copies a domain PhotoDetail field by field into a PhotoDetailUiModel, which then derives
 * missingLocation from the copied location.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel

fun PhotoDetail.toUiModel(): PhotoDetailUiModel {
    // Both link flags are passed explicitly, so the model's false defaults never apply here.
    return PhotoDetailUiModel(
        id = id,
        uriHd = uriHd,
        isFailedUpload = isFailedUpload,
        direction = direction,
        is360 = is360,
        createDate = createDate,
        uriThumb = uriThumb,
        location = location,
        isLinkedToOsm = isLinkedToOsm,
        isOnPanoramax = isOnPanoramax
    )
}
