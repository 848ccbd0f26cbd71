package com.pelvitia.panoramax.baba.feature.map.domain.model

/**
 * One key=value tag of a photo annotation.
 */
data class SemanticTag(
    val key: String,
    val value: String,
)
