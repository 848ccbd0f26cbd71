/*
 * Converts each PagingData page from PhotoDetail to PhotoDetailUiModel for PagingDataMapFlow,
 * emitting one mapped page per upstream page.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import androidx.paging.PagingData
import androidx.paging.map
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import kotlinx.coroutines.flow.FlowCollector

// Maps each received page of PhotoDetail to PhotoDetailUiModel before passing it on.
class PagingDataMapCollector<T>(
    private val collector: FlowCollector<PagingData<PhotoDetailUiModel>>,
) : FlowCollector<T> {
    /**
     * The erased cast checks only that the value is PagingData, and PhotoDetailToUiModel is
     * applied to each item as Paging delivers it.
     */
    override suspend fun emit(value: T) = collector.emit(value = (value as PagingData<PhotoDetail>).map(PhotoDetailToUiModel))
}
