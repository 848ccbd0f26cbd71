package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ContactSupport
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * Shared composable lambdas for [SettingsTopAppBar]: the contact help icon and a sample bar.
 */
internal object ComposableSingletonsSettingsTopAppBarKt {
    /**
     * The content description comes from a string resource, so screen readers announce a localized
     * label for the help icon.
     */
    internal val `lambda$_897861216`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ContactSupport,
                contentDescription =
                    stringResource(
                        R.string.settings_contact_help_a11y,
                    ),
            )
        }

    /**
     * Uses a fixed sample user name and a no-op contact help callback, so the bar renders but its
     * action does nothing.
     */
    internal val `lambda$_1872644438`: @Composable () -> Unit =
        {
            SettingsTopAppBar(
                userName = "UserName",
                onContactHelpClick = {},
            )
        }
}
