package com.pelvitia.panoramax.baba.core.ui.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Zero items while a refresh or append is still loading does not count as empty.
 */
fun <T : Any> LazyPagingItems<T>.isEmpty(): Boolean =
    itemCount == 0 && loadState.refresh is LoadState.NotLoading && loadState.append is LoadState.NotLoading

@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyListStatePaging(): LazyListState {
    // The saveable state is created only once items exist, so an empty list never holds a saved
    // scroll position.
    return if (itemCount == 0) {
        // No items yet: use a fresh state tied to this paging instance
        remember(this) { LazyListState(0, 0) }
    } else rememberLazyListState()
}

@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyGridStatePaging(): LazyGridState {
    // Same rule as the list variant.
    return if (itemCount == 0) {
        // No items yet: use a fresh state tied to this paging instance
        remember(this) { LazyGridState(0, 0) }
    } else rememberLazyGridState()
}
