/*
 * Keeps three composable lambdas as fields of a single object, so each is created once and can be
 * passed where a composable is expected. Two emit a Text from a string resource and take a
 * RowScope receiver, which fits Material3 button content slots; the third renders the card itself.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * Shared composable lambdas for [TermsOfServiceNotAcceptedCard] and its button labels.
 */
internal object ComposableSingletonsTermsOfServiceNotAcceptedCardKt {
    /**
     * Resolves the dismiss label through stringResource on each composition, so the text follows
     * the current configuration; the RowScope receiver is not used inside.
     */
    internal val `lambda$_1376190073`: @Composable RowScope.() -> Unit =
        {
            Text(
                text =
                    stringResource(
                        R.string.terms_of_service_card_button_dismiss_label,
                    ),
            )
        }

    /**
     * Same shape as the dismiss label; only the resource id differs.
     */
    internal val `lambda$_1447804044`: @Composable RowScope.() -> Unit =
        {
            Text(
                text =
                    stringResource(
                        R.string.terms_of_service_card_button_confirm_label,
                    ),
            )
        }

    /**
     * Both callbacks are no-ops, so taps on the card do nothing, and fillMaxWidth makes it span
     * its parent's width.
     */
    internal val `lambda$205165194`: @Composable () -> Unit =
        {
            TermsOfServiceNotAcceptedCard(
                onAcceptTermsOfServiceClick = {},
                onSeeTermsOfServiceClick = {},
                modifier = Modifier.fillMaxWidth(),
            )
        }
}
