/*
 * Draws the screen for choosing an instance. A scaffold holds a titled top bar with a back button,
 * and its body switches on the UI state to show a loading placeholder, the instance cards or an
 * error view. Clicks on a card or on back are passed straight to the caller's lambdas, and no
 * state is kept here. Two previews render a loaded list of two instances and the loading state.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.R
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

import kotlinx.collections.immutable.persistentListOf

/**
 * The opt-in is needed because the Material3 top app bar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InstanceSelectionScreenContent(
    uiState: InstanceSelectionUiState,
    onInstanceSelected: (InstanceUiModel) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Content insets are limited to the status bar, so the padding given to the body covers the
    // top bar and status bar but adds no other system-bar inset.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.instance_selection_screen_title)) },
                navigationIcon = { BackNavigationIconButton(onBackClick) },
            )
        },
        contentWindowInsets = WindowInsets.statusBars,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // Loaded gets its instance list and the selection callback. Error gets the whole state
            // object, so the error view reads its own fields.
            when (uiState) {
                // Loading is matched by equality rather than a type check, because it is a single
                // value that carries no data.
                InstanceSelectionUiState.Loading -> InstanceCardsLoading()
                is InstanceSelectionUiState.Loaded -> InstanceCards(
                    instances = uiState.instances,
                    onInstanceSelected = onInstanceSelected,
                )
                is InstanceSelectionUiState.Error -> InstanceCardsError(uiState)
            }
        }
    }
}

@Preview
@Composable
private fun InstanceSelectionScreenContentPreview() {
    // Wrapping the preview in the app theme makes it use the app's colours and typography.
    AppTheme {
        // The sample list has one instance marked as in use and one not.
        InstanceSelectionScreenContent(
            uiState = InstanceSelectionUiState.Loaded(
                persistentListOf(
                    InstanceUiModel(
                        url = "https://panoramax.fr",
                        logo = "",
                        name = "Panoramax Official Instance",
                        geoCoverage = "The official Panoramax instance",
                        license = "CC-BY-SA-4.0",
                        isInUse = true,
                    ),
                    InstanceUiModel(
                        url = "https://panoramax.openstreetmap.fr",
                        logo = "",
                        name = "SLMT Instance",
                        geoCoverage = "Helping map motorized mobility",
                        license = "CC-BY-SA-4.0",
                        isInUse = false,
                    ),
                ),
            ),
            onInstanceSelected = {},
            onBackClick = {},
        )
    }
}

@Suppress("unused")
@Preview
@Composable
private fun InstanceSelectionScreenContentPreviewLoading() {
    AppTheme {
        // Passing the Loading state renders only the loading branch. The callbacks do nothing.
        InstanceSelectionScreenContent(
            uiState = InstanceSelectionUiState.Loading,
            onInstanceSelected = {},
            onBackClick = {},
        )
    }
}
