/*
 * Extension on the use case that forwards the id and new name to its invoke.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.UpdateSequenceNameUseCase

internal suspend fun UpdateSequenceNameUseCase.updateSequenceName(id: String, name: String) {
    invoke(id, name)
}
