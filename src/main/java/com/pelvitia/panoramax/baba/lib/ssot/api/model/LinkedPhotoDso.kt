/*
 * Ties a photo and its sequence to an element by type and id; either coordinate may be null.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

data class LinkedPhotoDso(
    val photoId: String,
    val sequenceId: String,
    val latitude: Double?,
    val longitude: Double?,
    val elementType: String,
    val elementId: Long,
)
