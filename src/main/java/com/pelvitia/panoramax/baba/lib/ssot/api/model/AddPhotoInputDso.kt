/*
 * Bundles a photo's URI and metadata with its sequence identifier.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

data class AddPhotoInputDso(
    val sequenceId: String,
    val uri: String,
    val metadata: MetadataDso,
)
