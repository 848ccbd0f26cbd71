/*
 * Turns domain sequences into immutable UI lists for the map, copying each photo's id, direction
 * and location into a pin.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.map.ui.model.PinPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.SequenceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Each pin is stamped with its parent sequence's id, so a tapped pin leads back to its sequence.
 * The order of sequences and photos is kept, and an empty list gives an empty list.
 */
fun List<Sequence>.toUiModel(): ImmutableList<SequenceUiModel> = map { sequence ->
    SequenceUiModel(
        id = sequence.id,
        photos = sequence.photos.map { photo ->
            PinPhotoUiModel(
                id = photo.id,
                sequenceId = sequence.id,
                direction = photo.direction,
                location = photo.location,
            )
        }.toImmutableList(),
    )
}.toImmutableList()
