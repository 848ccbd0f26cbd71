/*
 * Exposes paged data as a current item list, lookup by position, and the raw PagingData stream.
 */
package com.pelvitia.panoramax.baba.core.ui

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PagingDelegate<T : Any> {
    val items: StateFlow<List<T>>

    fun get(index: Int): T?

    val paging: Flow<PagingData<T>>
}
