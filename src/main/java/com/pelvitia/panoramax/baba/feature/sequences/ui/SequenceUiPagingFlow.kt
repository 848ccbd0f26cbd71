/*
 * Exposes the source as a flow of PagingData of SequenceUiModel, handing every source value to
 * SequenceUiPagingCollector.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value of the source flow to [PagingData] of [SequenceUiModel].
 */
public class SequenceUiPagingFlow(
    private val source: Flow<Any?>,
) : Flow<PagingData<SequenceUiModel>> {
    /**
     * Holds no state besides the source, so repeated collects are independent.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<SequenceUiModel>>) {
        source.collect(SequenceUiPagingCollector<Any?>(collector))
    }
}
