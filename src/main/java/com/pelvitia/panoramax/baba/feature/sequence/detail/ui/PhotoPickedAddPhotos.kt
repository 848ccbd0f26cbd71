/*
 * Wraps AddPhotosUseCase as a suspend function of an id and a list of strings, returning once the
 * use case call completes.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.AddPhotosUseCase

internal class PhotoPickedAddPhotos(
    private val addPhotos: AddPhotosUseCase,
) : suspend (String, List<String>) -> Unit {
    override suspend fun invoke(id: String, photos: List<String>) {
        addPhotos.invoke(id, photos)
    }
}
