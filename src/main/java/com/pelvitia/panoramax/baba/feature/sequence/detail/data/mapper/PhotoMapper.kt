package com.pelvitia.panoramax.baba.feature.sequence.detail.data.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoDso

/** Domain-edge conversion: SSOT DSO -> feature Domain model. */
internal fun PhotoDso.toDomain(): PhotoDetail = PhotoDetail(
    id = id,
    createDate = createDate,
    uriHd = uriHd,
    uriThumb = uriThumb,
    is360 = is360,
    location = location?.toDomain(),
    direction = direction,
    isFailedUpload = isFailedUpload,
    isOnPanoramax = isOnPanoramax,
)
