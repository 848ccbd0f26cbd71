/*
 * Provides two fixed calls to SequenceDetailTopAppBar that differ only in their first two
 * arguments and pass empty lambdas for every callback.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable

// Cached composable lambdas rendering SequenceDetailTopAppBar with no-op callbacks.
internal object SequenceDetailTopAppBarSingletons {
    /**
     * rememberLazyGridState ties the grid state to where this lambda is composed, not to the
     * object.
     */
    val titleLambda: @Composable () -> Unit = {
        SequenceDetailTopAppBar(
            1,
            true,
            {},
            rememberLazyGridState(),
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Same call as titleLambda, but with 0 and false in place of 1 and true.
     */
    val contentLambda: @Composable () -> Unit = {
        SequenceDetailTopAppBar(
            0,
            false,
            {},
            rememberLazyGridState(),
            {},
            {},
            {},
            {},
        )
    }
}
