package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.paging.SequencesMediator

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * On a null value, clears the stored remote keys and remote sequences,
 * then emits the cached paged remote sequences.
 */
internal suspend fun SequenceApiImpl.observeRemoteSequencesPaging(
    collector: FlowCollector<PagingData<RemoteSequenceEntity>>,
    it: String?
) {
    if (it == null) {
        // Clearing finishes before the paging flow is built, so it starts from emptied remote keys
        // and sequences.
        remoteKeyDao.deleteByQuery(SequencesMediator.QUERY)
        remoteSequenceDao.clearAll()
    }
    // emitAll suspends until the cached paging flow completes.
    collector.emitAll(
        remoteSequencesPaging()
            .flowOn(dispatcher)
            .cachedIn(scope)
    )
}
