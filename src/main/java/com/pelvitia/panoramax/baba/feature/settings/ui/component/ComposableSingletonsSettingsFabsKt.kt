package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas rendering [SettingsFabs] logged out and logged in.
 */
internal object ComposableSingletonsSettingsFabsKt {
    /**
     * Logged-out state; both callbacks are no-ops, so taps on the buttons have no effect here.
     */
    internal val `lambda$1419509432`: @Composable () -> Unit =
        {
            SettingsFabs(
                isLoggedIn = false,
                onLogoutClick = {},
                onLoginClick = {},
            )
        }

    /**
     * Same no-op callbacks as the lambda above, so isLoggedIn is the only difference between the
     * two.
     */
    internal val `lambda$_1726076559`: @Composable () -> Unit =
        {
            SettingsFabs(
                isLoggedIn = true,
                onLogoutClick = {},
                onLoginClick = {},
            )
        }
}
