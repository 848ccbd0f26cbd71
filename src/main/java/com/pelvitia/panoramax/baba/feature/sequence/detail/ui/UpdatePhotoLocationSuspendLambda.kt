/*
 * Exposes the view model's updatePhotoLocation as a suspend function of a photo id and LatLng,
 * forwarding both arguments unchanged and suspending until it returns.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng

internal class UpdatePhotoLocationSuspendLambda(
    private val viewModel: SequenceDetailViewModel,
) : suspend (String, LatLng) -> Unit {
    // The result of the use case is ignored.
    override suspend fun invoke(photoId: String, latLng: LatLng) {
        viewModel.updatePhotoLocation(photoId, latLng)
    }
}
