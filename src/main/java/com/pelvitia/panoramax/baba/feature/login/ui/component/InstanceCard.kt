/*
 * Renders one instance as an expandable card: the header shows the instance and its selection
 * state, and the body with the name, coverage and license appears only while the accordion is
 * extended. Clicking the card flips the AccordionState flag, and because that flag is Compose
 * state, the change recomposes the card to show or hide the body. Selection goes through the
 * header's own callback and is kept apart from the expand toggle.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Copyright
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

/**
 * Accordion card showing an instance header, with its name, coverage and license as details.
 *
 * @param instance the instance to display
 * @param isSelected whether the instance is currently selected
 * @param onSelectClick called when the instance is selected
 * @param modifier modifier applied to the card
 */
@Composable
fun InstanceCard(
    instance: InstanceUiModel,
    isSelected: Boolean,
    onSelectClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val accordionState = rememberAccordionState()
    // Keyed on the state object, so the same lambda is reused across recompositions and is rebuilt
    // only if a different AccordionState is returned.
    val onCardClick =
        remember(accordionState) {
            {
                // Toggles visibility, e.g. a collapsed card (isExtended false) becomes extended
                // through show().
                if (accordionState.isExtended) accordionState.hide() else accordionState.show()
            }
        }

    CardAccordion(
        header = {
            InstanceHeader(
                instance = instance,
                isSelected = isSelected,
                onSelectClick = onSelectClick,
            )
        },
        state = accordionState,
        onClick = onCardClick,
        modifier = modifier,
    ) {
        // The three slots are passed in order: title, geographic coverage, then license; how they
        // are arranged is left to InstanceLayout.
        InstanceLayout(
            {
                // Horizontal alignment here needs the slot to run with a column scope receiver.
                Text(
                    modifier =
                        Modifier
                            .padding(16.dp)
                            .align(alignment = Alignment.CenterHorizontally),
                    text = instance.name,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
            },
            {
                InstanceSection(
                    icon = Icons.Default.Public,
                    text = instance.geoCoverage,
                )
            },
            {
                // The license is passed as the format argument of a string resource instead of
                // being shown as raw text.
                InstanceSection(
                    icon = Icons.Default.Copyright,
                    text = stringResource(R.string.section_copyright_description, instance.license),
                )
            },
        )
    }
}

@Preview(device = Devices.FOLDABLE)
@Preview(device = Devices.TABLET)
@Preview(device = Devices.NEXUS_7)
@Preview(device = Devices.NEXUS_9)
@Preview(device = Devices.NEXUS_10)
@Preview(device = Devices.PIXEL_C)
@Preview(
    device = Devices.DESKTOP,
)
@Composable
private fun InstanceCardPreview() {
    AppTheme {
    }
}
