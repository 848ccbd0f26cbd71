package com.pelvitia.panoramax.baba.feature.map.ui.model

/**
 * The author shown on the selected photo's sheet.
 */
data class AuthorUiModel(
    val id: String,
    val name: String,
)
