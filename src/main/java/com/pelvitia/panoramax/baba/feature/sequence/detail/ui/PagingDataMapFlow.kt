/*
 * Exposes a flow of PhotoDetailUiModel pages built from a flow of PhotoDetail pages; collecting it
 * collects the upstream through a new PagingDataMapCollector on each call.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import androidx.paging.PagingData
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.PhotoDetail
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagingDataMapFlow(
    private val upstream: Flow<PagingData<PhotoDetail>>,
) : Flow<PagingData<PhotoDetailUiModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PhotoDetailUiModel>>) = upstream.collect(PagingDataMapCollector(collector))
}
