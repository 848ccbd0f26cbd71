/*
 * Adds paged items to a lazy list or grid, followed by at most one trailing slot chosen from the
 * paging load state. Both overloads emit items only when itemCount is above zero, keyed and typed
 * through the paging library helpers. The when block picks the first matching case: an initial
 * refresh with no items, an append in progress, or a failed append.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

fun <T : Any> LazyListScope.pagingList(
    list: LazyPagingItems<T>,
    item: @Composable LazyItemScope.(T, Int) -> Unit,
    loading: @Composable LazyItemScope.() -> Unit,
    loader: @Composable LazyItemScope.() -> Unit,
    error: @Composable LazyItemScope.() -> Unit,
) {
    if (list.itemCount > 0) {
        items(
            count = list.itemCount,
            key = list.itemKey(),
            contentType = list.itemContentType(),
        ) { index ->
            list[index]?.also {
                item(it, index)
            }
        }
    }

    // Trailing item reflecting the paging load state
    when {
        // Case order matters: a refresh while items are already shown falls through to the append
        // checks, so the full loading slot appears only while the list is empty.
        list.loadState.refresh is LoadState.Loading && list.itemCount == 0 -> item(
            content = loading
        )

        list.loadState.append is LoadState.Loading -> item(
            content = loader
        )

        list.loadState.append is LoadState.Error -> item(
            content = error
        )
    }
}

/**
 * Unlike the list overload, the three state callbacks run in LazyGridScope, so callers add their
 * own items, for example with a full span.
 */
fun <T : Any> LazyGridScope.pagingList(
    list: LazyPagingItems<T>,
    item: @Composable LazyGridItemScope.(T, Int) -> Unit,
    loading: LazyGridScope.() -> Unit,
    loader: LazyGridScope.() -> Unit,
    error: LazyGridScope.() -> Unit,
    key: ((Int) -> Any)? = null
) {
    if (list.itemCount > 0) {
        items(
            count = list.itemCount,
            key = key ?: list.itemKey(),
            contentType = list.itemContentType(),
        ) { index ->
            list[index]?.also {
                item(it, index)
            }
        }
    }

    when {
        list.loadState.refresh is LoadState.Loading && list.itemCount == 0 -> loading()
        list.loadState.append is LoadState.Loading -> loader()
        list.loadState.append is LoadState.Error -> error()
    }
}
