/*
 * Builds the domain Photo, including previous and next ids, from a photo-with-neighbors DSO.
 */
package com.pelvitia.panoramax.baba.feature.map.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.Photo
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoWithNeighborsDso

/**
 * The HD uri becomes the photo's uri; a null location or author stays null rather than failing.
 */
fun PhotoWithNeighborsDso.toDomain(): Photo {
    return Photo(
        id = id,
        nextId = nextId,
        previousId = previousId,
        uri = uriHd,
        uriThumb = uriThumb,
        is360 = is360,
        createDate = createDate,
        location = location?.toDomain(),
        direction = direction,
        publishStatus = publishStatus.toDomain(),
        author = author?.toDomain(),
    )
}

/**
 * The when is exhaustive, so adding a DSO status causes a compile error here until it is mapped.
 */
private fun PhotoDso.PublishStatusDso.toDomain(): Photo.PublishStatus = when (this) {
    PhotoDso.PublishStatusDso.NOT_SUBMITTED -> Photo.PublishStatus.NOT_SUBMITTED
    PhotoDso.PublishStatusDso.PUBLISHED -> Photo.PublishStatus.PUBLISHED
    PhotoDso.PublishStatusDso.FAILURE -> Photo.PublishStatus.FAILURE
}
