/*
 * Groups one sequence's pin photos under its id in an immutable list.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

import kotlinx.collections.immutable.ImmutableList

data class SequenceUiModel(
    val id: String,
    val photos: ImmutableList<PinPhotoUiModel>,
)
