/*
 * Passes the photo id list unchanged to deletePhotos and suspends meanwhile.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

internal suspend fun SequenceDetailViewModel.confirmDeletePhotos(photoIds: List<String>) {
    deletePhotos(photoIds)
}
