/*
 * Shows the user a card about unaccepted terms of service. It has an error-coloured container, a
 * bold title, an explanation and two buttons aligned to the end, plus a light and dark preview.
 * The card holds no state: each button only calls back to the caller. Opening the terms or
 * recording acceptance is therefore the job of the hosting screen.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Asks the user to accept the instance's terms of service: one button opens them, the other
 * accepts them.
 */
@Composable
fun TermsOfServiceNotAcceptedCard(
    onSeeTermsOfServiceClick: () -> Unit,
    onAcceptTermsOfServiceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the container colour is set. CardDefaults.cardColors derives the matching content
    // colour, so both texts stay legible on errorContainer.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // All strings come from the core ui module's R, not from this feature's resources.
            Text(
                text = stringResource(R.string.terms_of_service_card_title),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.terms_of_service_card_content),
                style = MaterialTheme.typography.bodyMedium,
            )
            // spacedBy with Alignment.End puts 8 dp between the buttons and packs both against the
            // end edge of the full-width row. That edge is the right one in left-to-right layouts
            // and the left one in right-to-left layouts.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            ) {
                // The outlined button has lower emphasis and forwards to onSeeTermsOfServiceClick.
                OutlinedButton(onClick = onSeeTermsOfServiceClick) {
                    Text(text = stringResource(R.string.terms_of_service_card_button_dismiss_label))
                }
                // The filled button has primary emphasis and forwards to
                // onAcceptTermsOfServiceClick.
                Button(onClick = onAcceptTermsOfServiceClick) {
                    Text(text = stringResource(R.string.terms_of_service_card_button_confirm_label))
                }
            }
        }
    }
}

/**
 * The preview passes empty callbacks, so the buttons do nothing there.
 */
@PreviewLightDark
@Composable
private fun TermsOfServiceNotAcceptedCardPreview() {
    AppTheme {
        TermsOfServiceNotAcceptedCard(onSeeTermsOfServiceClick = {}, onAcceptTermsOfServiceClick = {})
    }
}
