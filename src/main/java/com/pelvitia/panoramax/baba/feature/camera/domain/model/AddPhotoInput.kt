/*
 * Bundles the target sequence id, photo URI and heading metadata for one added photo.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

data class AddPhotoInput(
    val sequenceId: String,
    val uri: String,
    val metadata: Metadata
)
