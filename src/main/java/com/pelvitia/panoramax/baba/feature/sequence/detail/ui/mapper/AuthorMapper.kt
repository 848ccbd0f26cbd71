/*
 * Converts a domain Author into its UI model by copying the id and name unchanged.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.Author
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.AuthorUiModel

fun Author.toUiModel(): AuthorUiModel {
    return AuthorUiModel(
        id = id,
        name = name
    )
}
