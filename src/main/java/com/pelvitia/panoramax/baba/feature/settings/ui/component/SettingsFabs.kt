/*
 * Renders one action button whose label, icon and callback are all picked from a single isLoggedIn
 * flag. Clicks are only forwarded to the caller, so the caller keeps the login state and must pass
 * a new flag for the button to switch.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

// Shows a logout button when the user is logged in, otherwise a login button.
@Composable
fun SettingsFabs(
    isLoggedIn: Boolean,
    onLogoutClick: () -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Column only ever holds one child, since exactly one branch runs per composition.
    Column(modifier = modifier) {
        if (isLoggedIn) {
            // Only the logout branch sets tertiaryContainer; the login branch leaves
            // containerColor out and gets whatever SettingsFab uses by default.
            SettingsFab(
                label = stringResource(R.string.login_button_logout),
                icon = Icons.AutoMirrored.Filled.Logout,
                onClick = onLogoutClick,
                containerColor = MaterialTheme.colorScheme.tertiaryContainer
            )
        } else {
            SettingsFab(
                label = stringResource(R.string.login_button_login),
                icon = Icons.AutoMirrored.Filled.Login,
                onClick = onLoginClick
            )
        }
    }
}

/**
 * Wrapping the preview in AppTheme makes the MaterialTheme colorScheme lookup resolve to the app's
 * colors; the callbacks do nothing.
 */
@[Composable Preview]
private fun SettingsFabsLoggedOutPreview() {
    AppTheme {
        SettingsFabs(isLoggedIn = false, onLogoutClick = {}, onLoginClick = {})
    }
}

/**
 * Covers the isLoggedIn = true branch, the only one that shows the tertiaryContainer color.
 */
@[Composable Preview]
private fun SettingsFabsLoggedInPreview() {
    AppTheme {
        SettingsFabs(isLoggedIn = true, onLogoutClick = {}, onLoginClick = {})
    }
}
