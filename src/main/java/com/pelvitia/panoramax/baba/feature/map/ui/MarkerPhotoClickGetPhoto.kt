/*
 * Adapts GetPhotoUseCase to a suspend function type so that a marker click can fetch a photo,
 * passing the owner flag, sequence id and photo id through unchanged.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetPhotoResult
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetPhotoUseCase

internal class MarkerPhotoClickGetPhoto(
    private val useCase: GetPhotoUseCase,
) : suspend (Boolean, String, String) -> GetPhotoResult {
    override suspend fun invoke(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String,
    ): GetPhotoResult = useCase(isUserOwner, sequenceId, photoId)
}
