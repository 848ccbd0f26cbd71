/*
 * Lets an upstream flow of domain paging data be collected straight into a downstream collector
 * that expects UI-model paging data. Each emitted value is converted before it is passed on.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import androidx.paging.PagingData
import androidx.paging.map
import com.pelvitia.panoramax.baba.feature.sequences.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.sequences.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import kotlinx.coroutines.flow.FlowCollector

// Turns each page of domain sequences into UI models before passing it downstream.
class SequenceUiPagingCollector<T>(
    private val collector: FlowCollector<PagingData<SequenceUiModel>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val sequences = value as PagingData<Sequence>
        // PagingData.map wraps the data, so toUiModel runs on each item as its page loads, not
        // here.
        val data = sequences.map { sequence -> sequence.toUiModel() }
        // Each incoming value leads to exactly one downstream emit, in the same order.
        collector.emit(data)
    }
}
