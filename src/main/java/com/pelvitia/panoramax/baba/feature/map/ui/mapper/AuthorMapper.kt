/*
 * Converts a domain Author into its UI model, copying id and name unchanged.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.Author
import com.pelvitia.panoramax.baba.feature.map.ui.model.AuthorUiModel

fun Author.toUiModel() = AuthorUiModel(
    id = id,
    name = name,
)
