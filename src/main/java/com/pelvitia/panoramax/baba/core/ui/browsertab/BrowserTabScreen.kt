/*
 * Shows a centred spinner while a Custom Tab opens the URL held in BrowserTabViewModel's state.
 * Each time the screen resumes it calls onBack on the view model, and it runs goBack when the view
 * model emits GoBack or when opening the tab throws.
 */
package com.pelvitia.panoramax.baba.core.ui.browsertab

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.core.ui.browser.BrowserTabEvent
import com.pelvitia.panoramax.baba.core.ui.browser.BrowserTabViewModel
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun BrowserTabScreen(
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    browserTabViewModel: BrowserTabViewModel = koinViewModel()
) {
    // Notify the view model each time this screen resumes, e.g. when coming
    // back from the Custom Tab.
    LifecycleResumeEffect(Unit) {
        browserTabViewModel.onBack()
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose, and nothing needs
        // undoing on pause.
        onPauseOrDispose { }
    }

    // Keyed on the view model, so collection restarts only if a different instance is supplied.
    LaunchedEffect(browserTabViewModel) {
        browserTabViewModel.event.collectLatest { event ->
            when (event) {
                BrowserTabEvent.GoBack -> goBack()
            }
        }
    }

    val uiState by browserTabViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on uiState, so each unequal state value opens the tab again, and any exception while
    // launching leads straight back via goBack.
    LaunchedEffect(uiState) {
        runCatching { openBrowserTab(context, uiState.url, uiState.color) }
            .onFailure { goBack() }
    }
    BrowserTabContent(modifier = modifier)
}

@Composable
internal fun BrowserTabContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * When colorInt is null, no colour scheme is set and the browser uses its own toolbar colour.
 */
private fun openBrowserTab(
    context: Context,
    url: String,
    colorInt: Int? = null,
) {
    val customTabsIntent = CustomTabsIntent.Builder().apply {
        colorInt?.let {
            setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(it)
                    .build()
            )
        }
    }.build()
    // Uri.parse does not validate the string, so a malformed URL fails only at launch.
    customTabsIntent.launchUrl(context, Uri.parse(url))
}

@Composable
@Preview
private fun BrowserTabContentPreview() {
    AppTheme {
        BrowserTabContent()
    }
}
