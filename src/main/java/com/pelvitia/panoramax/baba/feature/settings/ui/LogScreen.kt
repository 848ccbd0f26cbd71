/*
 * Shows the log screen: renders the view model's state, sends back clicks to the view model, and
 * calls goBack only when it emits GoBack.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.feature.settings.ui.component.LogScreenContent
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun LogScreen(
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    logViewModel: LogViewModel = koinViewModel(),
) {
    val uiState by logViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so event collection restarts only when a different instance is
    // passed in.
    LaunchedEffect(logViewModel) {
        logViewModel.event.collectLatest {
            when (it) {
                LogEvent.GoBack -> goBack()
            }
        }
    }
    LogScreenContent(uiState, logViewModel::onBackClick, modifier)
}
