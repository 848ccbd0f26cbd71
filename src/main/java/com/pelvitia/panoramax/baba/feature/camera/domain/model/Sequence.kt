/*
 * Summarizes a photo sequence: its id, photo count, optional last thumbnail and ownership flag.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

data class Sequence(
    val id: String,
    val totalPhotos: Int,
    val lastPhotoThumbUri: String?,
    val isUserOwner: Boolean
)
