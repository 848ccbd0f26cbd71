/*
 * Connects the contact-help view model to its stateless content: clicks go to view model handlers,
 * and the view model's event flow comes back here, where each event is turned into one of the
 * caller's callbacks for opening a URL, going back or opening the log.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.feature.settings.ui.component.ContactHelpScreenContent
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ContactHelpScreen(
    openBrowser: (String) -> Unit,
    goLog: () -> Unit,
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    contactHelpViewModel: ContactHelpViewModel = koinViewModel(),
) {
    val uiState by contactHelpViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so the collector starts once and restarts only for a different
    // instance; collectLatest cancels an unfinished handler when a newer event arrives.
    LaunchedEffect(contactHelpViewModel) {
        contactHelpViewModel.event.collectLatest { event ->
            when (event) {
                is ContactHelpEvent.OpenBrowser -> openBrowser(event.url)
                ContactHelpEvent.GoBack -> goBack()
                ContactHelpEvent.GoLog -> goLog()
            }
        }
    }

    ContactHelpScreenContent(
        onForumClick = contactHelpViewModel::onForumClick,
        onIssueFeatureClick = contactHelpViewModel::onIssueFeatureClick,
        onIssueBugClick = contactHelpViewModel::onIssueBugClick,
        onLogClick = contactHelpViewModel::onLogClick,
        onBackClick = contactHelpViewModel::onBackClick,
        modifier = modifier,
    )
}
