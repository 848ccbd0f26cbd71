package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas rendering [SettingsFabs] in its editing and non-editing states.
 */
internal object ComposableSingletonsSettingsFabsKt {
    /**
     * Non-editing state; both callbacks are no-ops, so taps on the buttons have no effect here.
     */
    internal val `lambda$1419509432`: @Composable () -> Unit =
        {
            SettingsFabs(
                isEditing = false,
                onCancelClicked = {},
                onEditClicked = {},
            )
        }

    /**
     * Same no-op callbacks as the lambda above, so isEditing is the only difference between the
     * two.
     */
    internal val `lambda$_1726076559`: @Composable () -> Unit =
        {
            SettingsFabs(
                isEditing = true,
                onCancelClicked = {},
                onEditClicked = {},
            )
        }
}
