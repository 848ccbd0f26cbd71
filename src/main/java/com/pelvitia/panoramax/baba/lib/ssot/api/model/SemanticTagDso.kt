package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * One semantic tag of a photo annotation.
 */
data class SemanticTagDso(
    val key: String,
    val value: String,
)
