/*
 * Passes a photo id and direction straight to updatePhotoDirection, suspending until done.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

internal suspend fun SequenceDetailViewModel.changePhotoDirection(photoId: String, direction: Float) {
    updatePhotoDirection(
        photoId,
        direction
    )
}
