/*
 * Converts domain sequences into immutable UI models, reversing their order and deriving each
 * one's UI publish status and rounded-up missing-location percentage.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.mapper

import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Reversal follows mapping, so the input's last sequence comes first.
 */
internal fun List<Sequence>.toUiModel(): ImmutableList<SequenceUiModel> = this
    .map(Sequence::toUiModel)
    .reversed()
    .toImmutableList()

internal fun Sequence.toUiModel(): SequenceUiModel = SequenceUiModel(
    id = id,
    name = name,
    firstPhotoTakenAt = firstPhotoTakenAt,
    totalPhotos = totalPhotos,
    missingLocationPercent = missingLocationPercent(),
    photoThumbUri = photoThumbUri,
    isUserOwner = isUserOwner,
    publishStatus = publishStatus.toDomain(),
    isLinkedToOsm = isLinkedToOsm,
)

internal fun Sequence.missingLocationPercent(): Int {
    // Returning early also avoids dividing by zero.
    if (totalPhotos <= 0 || totalPhotosMissingLocation <= 0) return 0

    // Adding totalPhotos - 1 rounds up, so 1 missing of 3 gives 102 / 3 = 34; coerceIn caps the
    // result at 100 when the missing count exceeds the total.
    return ((totalPhotosMissingLocation * 100 + totalPhotos - 1) / totalPhotos)
        .coerceIn(1, 100)
}
