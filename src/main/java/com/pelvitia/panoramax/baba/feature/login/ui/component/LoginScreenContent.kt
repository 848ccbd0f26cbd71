/*
 * Builds the stateless login screen: a Scaffold whose top bar forwards back and save clicks, over
 * a scrolling column with an OSM login button, a token field, an instance chooser and tutorial
 * steps. Data flows one way. The caller supplies the token and LoginUiState, and every user action
 * leaves through a callback, so the screen keeps no state of its own. The instance section shows a
 * not-selected teaser or a filled teaser, depending on whether uiState holds an instance model.
 * Two previews render the screen with a start state and with a selected instance.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.InstanceTeaser
import com.pelvitia.panoramax.baba.core.ui.component.NotSelectedInstanceTeaser
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDialogState
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState
import com.pelvitia.panoramax.baba.feature.login.ui.mapper.toTeaserUiModel
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

/**
 * Content of the Login screen.
 *
 * @param token                  The token text.
 * @param uiState                UI state object containing the instance UI model.
 * @param onTokenChange          Triggered when the user changes the token text.
 * @param onBackClick            Triggered when the user clicks the back button.
 * @param onSaveClick            Triggered when the user clicks the save action.
 * @param onOpenPanoramaxAccountClick Triggered when the user clicks the Panoramax account link.
 * @param onInstanceTeaserClick  Triggered when the user clicks the instance teaser.
 * @param onLoginWithOsmClick    Triggered when the user clicks the login action.
 *
 * Stateless screen: the field shows only the `token` passed in and reports edits through
 * onTokenChange. The caller must pass the new value back, or typing leaves the field unchanged.
 */
@Composable
fun LoginScreenContent(
    token: String,
    uiState: LoginUiState,
    onTokenChange: (String) -> Unit,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onOpenPanoramaxAccountClick: () -> Unit,
    onInstanceTeaserClick: () -> Unit,
    onLoginWithOsmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scaffold reports the top bar's space as innerPadding. Applying it to the LazyColumn keeps
    // the first item from drawing under the app bar. The 48.dp bottom content padding leaves room
    // after the last tutorial step when scrolled to the end.
    Scaffold(
        modifier = modifier,
        topBar = { LoginTopAppBar(onBackClick, onSaveClick) },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentPadding = PaddingValues(start = 6.dp, end = 6.dp, bottom = 48.dp),
        ) {
            item {
                Text(
                    text = stringResource(R.string.login_description),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            // The button and its help text share one item, so they scroll as a unit and the hint
            // always sits directly below the button.
            item {
                Button(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    onClick = onLoginWithOsmClick,
                ) {
                    Text(stringResource(R.string.login_osm_button))
                }
                // The 6.dp top padding is half the 12.dp used between sections, which ties this
                // hint visually to the button above it.
                Text(
                    modifier = Modifier.padding(top = 6.dp),
                    text = stringResource(R.string.login_osm_help),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            item {
                // The displayed text comes from the token parameter, not from uiState, so the two
                // can differ if the caller lets them.
                OutlinedTextField(
                    value = token,
                    onValueChange = onTokenChange,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    label = { Text(stringResource(R.string.login_token_label)) },
                    placeholder = { Text(stringResource(R.string.login_token_placeholder)) },
                )
            }

            item {
                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(R.string.login_choose_instance_label),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )

                // Copying the property into a local lets Kotlin smart-cast it to non-null in the
                // else branch. A property declared in another module cannot be smart-cast
                // directly.
                val panoramaxInstanceUiModel = uiState.instanceUiModel
                // Both branches use the same click callback and 12.dp padding, so tapping the
                // teaser fires onInstanceTeaserClick whether or not an instance is selected.
                if (panoramaxInstanceUiModel == null) {
                    NotSelectedInstanceTeaser(
                        onClick = onInstanceTeaserClick,
                        modifier = Modifier.padding(top = 12.dp),
                    )
                } else {
                    // The feature's InstanceUiModel is converted into the shared teaser's own
                    // model each time this item recomposes.
                    InstanceTeaser(
                        instanceTeaserUiModel = panoramaxInstanceUiModel.toTeaserUiModel(),
                        onClick = onInstanceTeaserClick,
                        modifier = Modifier.padding(top = 12.dp),
                    )
                }
            }

            // The 24.dp top padding separates this heading from the instance teaser above.
            item {
                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(R.string.login_step_description),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            // LoginTutoSteps receives only the account-link callback. None of the other screen
            // callbacks reach it.
            item {
                LoginTutoSteps(
                    modifier = Modifier.padding(top = 12.dp),
                    onOpenPanoramaxAccountClick = onOpenPanoramaxAccountClick,
                )
            }
        }
    }
}

@PreviewScreenSizes
@Composable
private fun LoginScreenContentPreview() {
    // AppTheme wraps the content so that the MaterialTheme typography and colors used inside come
    // from the app's theme.
    AppTheme {
        LoginScreenContent(
            modifier = Modifier,
            token = "",
            uiState = LoginUiState.start(),
            onTokenChange = { },
            onBackClick = { },
            onSaveClick = { },
            onOpenPanoramaxAccountClick = { },
            onInstanceTeaserClick = { },
            onLoginWithOsmClick = { },
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LoginScreenPreview() {
    // The state is built positionally with a non-null InstanceUiModel, so this preview exercises
    // the InstanceTeaser branch rather than the not-selected teaser.
    LoginScreenContent(
        token = "AZETYeuayttezayuZyffgehagFFDN",
        uiState = LoginUiState(
            true,
            "AZETYeuayttezayuZyffgehagFFDN",
            InstanceUiModel("http://instance.com", "https://picsum.photos/200", "Name", "geoCoverage", "license", true),
            LoginDialogState.Closed,
        ),
        onTokenChange = {},
        onBackClick = {},
        onSaveClick = {},
        onOpenPanoramaxAccountClick = {},
        onInstanceTeaserClick = {},
        onLoginWithOsmClick = {},
    )
}
