/*
 * Turns the repository's Result for one photo lookup into a GetPhotoResult, passing the owner flag
 * through unchanged.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository

/** Resolves a photo by id within a sequence. */
class GetPhotoUseCase(private val mapRepository: MapRepository) {
    /**
     * Any failure maps to GetPhotoResult.Error, and its exception is dropped, so callers cannot
     * tell failures apart.
     */
    suspend operator fun invoke(isUserOwner: Boolean, sequenceId: String, photoId: String): GetPhotoResult =
        mapRepository.getPhoto(isUserOwner, sequenceId, photoId).fold(
            onSuccess = { GetPhotoResult.Success(it) },
            onFailure = { GetPhotoResult.Error },
        )
}
