package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model

/**
 * The author of a sequence that the user does not own.
 */
data class Author(
    val id: String,
    val name: String,
)
