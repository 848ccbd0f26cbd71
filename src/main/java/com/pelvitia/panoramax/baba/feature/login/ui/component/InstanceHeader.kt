/*
 * Shows one instance as a row: its logo on the left and a select button pushed to the right edge.
 * The caller owns the selection flag and the click handler. While the flag is true, the button is
 * disabled and shows the "selected" label; otherwise it is enabled and shows the "not selected"
 * label.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

@Composable
fun InstanceHeader(
    instance: InstanceUiModel,
    isSelected: Boolean,
    onSelectClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is fixed at 56dp, and ContentScale.Fit scales it to fit inside that box without
        // cropping.
        AsyncImage(
            model = instance.logo,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Fit
        ) {
            CircularProgressIndicator()
        }
        // A weight of 1f makes the spacer take all leftover width, so the button sits at the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // Because enabled is the negation of isSelected, onSelectClick can fire only for an
        // instance that is not yet selected.
        Button(
            onClick = onSelectClick,
            modifier = Modifier.padding(horizontal = 8.dp),
            enabled = !isSelected
        ) {
            if (isSelected) {
                Text(stringResource(id = R.string.instance_card_selected_button_selected_label))
            } else {
                Text(stringResource(id = R.string.instance_card_selected_button_not_selected_label))
            }
        }
    }
}


@Composable
@PreviewLightDark
private fun InstanceHeaderPreview() {
    AppTheme {
    }
}
