/*
 * Holds reusable composable lambdas for the sequence detail error screen: one shows the app bar
 * title from a string resource, the other renders SequenceDetailScreenError with a fixed Error
 * state (INTERNET reason, LIBERTY map style) and a retry callback that does nothing.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.ErrorReasonUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel

object `ComposableSingletons$SequenceDetailScreenErrorKt` {
  internal val `lambda$1988582317`: @Composable () -> Unit = { -> Text(text = stringResource(R.string.sequence_detail_app_bar_title)) }

  internal val `lambda$916340245`: @Composable () -> Unit = { -> val state: SequenceDetailUiState.Error = SequenceDetailUiState.Error(ErrorReasonUiModel.INTERNET, MapStyleUiModel.LIBERTY)
    val onRetry: () -> Unit = remember { { } }
    SequenceDetailScreenError(state, onRetry) }
}
