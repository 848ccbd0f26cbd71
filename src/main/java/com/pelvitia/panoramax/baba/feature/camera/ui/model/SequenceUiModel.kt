/*
 * Summarizes a sequence: its photo count, optional last thumbnail URI and ownership flag.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

data class SequenceUiModel(
    val id: String,
    val totalPhotos: Int,
    val lastPhotoThumbUri: String?,
    val isUserOwner: Boolean,
)
