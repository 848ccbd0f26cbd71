package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.Photo

/** Result of fetching full metadata for one picture. */
sealed interface GetPhotoResult {
    data class Success(val photo: Photo) : GetPhotoResult
    /**
     * Carries no cause, so callers can only tell that the fetch failed.
     */
    data object Error : GetPhotoResult
}
