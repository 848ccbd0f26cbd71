/*
 * Exposes the source as a flow of OnPhotoPickedEffect: each collect subscribes to the source, and
 * PhotoPickedEffectCollector pairs every value with viewModel.createSequence.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnPhotoPickedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the source flow of picked photo uris to [OnPhotoPickedEffect]s.
 */
public class PhotoPickedEffectFlow(
    private val source: Flow<Any?>,
    private val viewModel: SequencesViewModel,
) : Flow<OnPhotoPickedEffect> {
    override suspend fun collect(collector: FlowCollector<OnPhotoPickedEffect>) {
        // Source values are expected to be lists of strings.
        source.collect(PhotoPickedEffectCollector<Any?>(collector, viewModel))
    }
}
