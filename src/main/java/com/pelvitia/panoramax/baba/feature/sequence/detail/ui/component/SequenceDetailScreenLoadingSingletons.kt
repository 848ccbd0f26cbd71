/*
 * Keeps composable lambdas as vals of an object, so each one is built once and the same instance
 * is reused by every caller and recomposition.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.loading.BoxLoading

// Cached composable lambdas used by SequenceDetailScreenLoading and its preview.
internal object SequenceDetailScreenLoadingSingletons {
    /**
     * Looks up the title string each time it is composed, so it follows the current resources.
     */
    val appBarTitleLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sequence_detail_app_bar_title))
    }
    /**
     * The caller's padding is applied after fillMaxSize, so the loader fills the area inside that
     * padding.
     */
    val loadingPaddingLambda: @Composable (PaddingValues) -> Unit = { padding ->
        BoxLoading(Modifier.fillMaxSize().padding(padding))
    }
    /**
     * Passes an empty lambda as the first argument, so that callback does nothing here.
     */
    val loadingLambda: @Composable () -> Unit = {
        SequenceDetailScreenLoading({})
    }
}
