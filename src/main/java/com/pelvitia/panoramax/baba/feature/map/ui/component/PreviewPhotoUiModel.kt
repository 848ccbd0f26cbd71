package com.pelvitia.panoramax.baba.feature.map.ui.component

import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import kotlin.time.Instant

/** A published photo with both neighbours, for the previews. */
internal val previewPhotoUiModel = PhotoUiModel(
    id = "2",
    sequenceId = "1",
    isUserOwner = false,
    nextId = "3",
    previousId = "1",
    uri = "",
    is360 = true,
    location = LatLng(latitude = 48.8566, longitude = 2.3522),
    createDate = Instant.parse("2023-07-07T00:00:00Z"),
    author = null,
    publishStatus = PhotoPublishStatusUiModel.PUBLISHED,
)
