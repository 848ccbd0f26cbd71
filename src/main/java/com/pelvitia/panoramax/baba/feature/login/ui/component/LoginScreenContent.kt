package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDialogState
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

/**
 * Stateless screen: the field shows only the `token` passed in and reports edits through
 * onTokenChange. The caller must pass the new value back, or typing leaves the field unchanged.
 */
@Composable
internal fun LoginScreenContent(
    token: String,
    uiState: LoginUiState,
    onTokenChange: (String) -> Unit,
    onClickInstance: () -> Unit,
    onClickOsmLogin: () -> Unit,
    onDismissUpdateInfo: () -> Unit,
    onClickManageOauthApplications: () -> Unit,
    onDismissClientNotAuthorized: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each block is its own lazy item, so rows are composed only when they scroll into view and
    // can be reordered independently.
    LazyColumn(
        modifier = modifier,
    ) {
        item {
            Text(
                text = stringResource(R.string.login_description),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        item {
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClickOsmLogin,
            ) {
                Text(stringResource(R.string.login_osm_button))
            }
        }

        item {
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = token,
                onValueChange = onTokenChange,
                placeholder = {
                    Text(stringResource(R.string.login_token_placeholder))
                },
                label = { Text(stringResource(R.string.login_token_label)) },
            )
        }

        // The 24.dp top padding separates this heading from the token field above.
        item {
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(R.string.login_step_description),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LoginScreenPreview() {
    // Sample values and no-op callbacks, so the preview renders without a view model or
    // navigation.
    LoginScreenContent(
        token = "AZETYeuayttezayuZyffgehagFFDN",
        uiState = LoginUiState(
            true,
            "AZETYeuayttezayuZyffgehagFFDN",
            InstanceUiModel("http://instance.com", "https://picsum.photos/200", "Name", "geoCoverage", "license", true),
            LoginDialogState.Closed,
        ),
        onTokenChange = {},
        onClickInstance = {},
        onClickOsmLogin = {},
        onDismissUpdateInfo = {},
        onClickManageOauthApplications = {},
        onDismissClientNotAuthorized = {},
    )
}
