/*
 * Turns a flow of PagingData into a plain list state and position lookup for a view model. A
 * presenter collects each PagingData generation, and on each paging event copies its snapshot into
 * a state flow, from which items is mapped.
 */
package com.pelvitia.panoramax.baba.core.ui

import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.rickclephas.kmp.observableviewmodel.ViewModelScope
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PagingDelegateImpl<T : Any>(
    viewModelScope: ViewModelScope,
    pagingFlow: Flow<PagingData<T>>,
) : PagingDelegate<T> {

    private val presenter = object : PagingDataPresenter<T>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            // Any event republishes the whole snapshot instead of applying just the change.
            snapshotFlow.value = snapshot()
        }
    }

    /**
     * Declared after presenter, which it reads; the presenter's callback only runs once init
     * starts collection, after this is set.
     */
    private val snapshotFlow: MutableStateFlow<ItemSnapshotList<T>> = MutableStateFlow(presenter.snapshot())

    /**
     * Shows an empty list until the first mapping arrives, and stops mapping five seconds after
     * the last subscriber leaves.
     */
    override val items: StateFlow<List<T>> = snapshotFlow.map { it.items }
        .stateIn(viewModelScope.coroutineScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        // Feeds the presenter for as long as the view model lives, so items and get() follow the
        // paged source.
        viewModelScope.coroutineScope.launch { pagingFlow.collectLatest { presenter.collectFrom(it) } }
    }

    /**
     * Reading through the presenter also reports the access, so the pager can load pages around
     * that position.
     */
    override fun get(index: Int): T? = presenter[index]

    override val paging = pagingFlow
}
