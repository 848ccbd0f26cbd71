package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model

/**
 * Display form of [com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.Author].
 */
data class AuthorUiModel(
    val id: String,
    val name: String,
)
