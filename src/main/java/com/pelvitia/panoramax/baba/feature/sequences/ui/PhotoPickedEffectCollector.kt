package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnPhotoPickedEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each list of picked photo uris into an [OnPhotoPickedEffect] that creates a sequence.
 */
public class PhotoPickedEffectCollector<T>(
    private val collector: FlowCollector<OnPhotoPickedEffect>,
    private val viewModel: SequencesViewModel,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Only a non-list value fails this cast; element types are not checked here.
        // createSequence is read again at each emission.
        collector.emit(OnPhotoPickedEffect(value as List<String>, viewModel.createSequence::invoke))
    }
}
