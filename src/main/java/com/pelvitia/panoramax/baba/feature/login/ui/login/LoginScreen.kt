/*
 * Builds the login screen by connecting a LoginViewModel to the content and dialog composables.
 * The view model's state is collected and passed down with its token field. User actions go back
 * up as references to view-model methods. One-shot events from the view model are mapped onto the
 * navigation callbacks the caller supplies.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.feature.login.ui.component.LoginDialogs
import com.pelvitia.panoramax.baba.feature.login.ui.component.LoginScreenContent
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun LoginScreen(
    goNext: () -> Unit,
    goBack: () -> Unit,
    openBrowser: (String) -> Unit,
    goInstanceSelection: () -> Unit,
    modifier: Modifier = Modifier,
    loginViewModel: LoginViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the state stops updating in the
    // background.
    val uiState by loginViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so recomposition does not restart collection; only a different
    // instance does.
    LaunchedEffect(loginViewModel) {
        // Each event triggers exactly one matching callback; the when is exhaustive over
        // LoginEvent.
        loginViewModel.event.collectLatest {
            when (it) {
                LoginEvent.GoBack -> goBack()
                LoginEvent.GoNext -> goNext()
                is LoginEvent.OpenBrowser -> openBrowser(it.url)
                LoginEvent.GoInstanceSelection -> goInstanceSelection()
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        LoginScreenContent(
            token = loginViewModel.tokenField,
            uiState = uiState,
            onTokenChange = loginViewModel::onTokenChange,
            onBackClick = loginViewModel::onBackClick,
            onSaveClick = loginViewModel::onSaveClick,
            onOpenPanoramaxAccountClick = loginViewModel::onOpenPanoramaxAccountClick,
            onInstanceTeaserClick = loginViewModel::onInstanceTeaserClick,
            onLoginWithOsmClick = loginViewModel::onLoginWithOsmClick,
        )

        // Receives only the dialog part of uiState; dismissal is reported to the view model rather
        // than handled locally.
        LoginDialogs(
            dialogState = uiState.dialogState,
            onDismissDialog = loginViewModel::onDismissDialog,
        )
    }
}
