package com.pelvitia.panoramax.baba.feature.map.domain.model

/**
 * Inclut le détail des photos, donc de leur direction.
 */
data class Sequence(
    val id: String,
    val photos: List<PinPhoto>,
)
