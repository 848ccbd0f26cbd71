package com.pelvitia.panoramax.baba.feature.map.domain.model

/**
 * The author of a remote photo, as named by its instance.
 */
data class Author(
    val id: String,
    val name: String,
)
