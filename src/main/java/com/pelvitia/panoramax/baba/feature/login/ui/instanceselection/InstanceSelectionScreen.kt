/*
 * Connects the instance-selection view model to its stateless content composable: state is
 * collected with lifecycle awareness, events become navigation callbacks, and view model methods
 * are passed down as click handlers.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.component.InstanceSelectionScreenContent
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun InstanceSelectionScreen(
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    instanceSelectionViewModel: InstanceSelectionViewModel = koinViewModel(),
) {
    val uiState by instanceSelectionViewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the view model, so collection restarts only when a different instance is supplied;
    // collectLatest cancels unfinished handling of an event when the next arrives.
    LaunchedEffect(instanceSelectionViewModel) {
        instanceSelectionViewModel.event.collectLatest { event ->
            when (event) {
                InstanceSelectionEvent.GoBack -> goBack()
            }
        }
    }
    // Remembering the method references keeps the same function instances across recompositions
    // for as long as the view model stays the same.
    val onInstanceSelected = remember(instanceSelectionViewModel) { instanceSelectionViewModel::onInstanceSelected }
    val onBack = remember(instanceSelectionViewModel) { instanceSelectionViewModel::onBack }
    InstanceSelectionScreenContent(
        uiState = uiState,
        onInstanceSelected = onInstanceSelected,
        onBackClick = onBack,
        modifier = modifier,
    )
}

@PreviewScreenSizes
@Composable
private fun InstanceSelectionScreenPreview() {
    AppTheme {}
}
