/*
 * Maps a single domain Sequence to a SequenceUiModel through toUiModel, the same mapper the paging
 * collector applies to each item.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.sequences.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel

internal object SequencesViewModelSequenceToUi {
    suspend operator fun invoke(sequence: Sequence): SequenceUiModel = sequence.toUiModel()
}
