/*
 * Renders a vertically scrolling list of instance cards and reports which one the user taps. Each
 * InstanceUiModel becomes one InstanceCard, whose selected look comes from the model's isInUse
 * flag, and a tap passes that same model to the caller's callback. Selection is not stored here,
 * so the caller must update isInUse for the highlight to move.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun InstanceCards(
    instances: ImmutableList<InstanceUiModel>,
    onInstanceSelected: (InstanceUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding and the navigation-bar inset come after verticalScroll, so they sit inside the
    // scrolled content and the last card can scroll clear of the system bar.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // An empty list leaves only the padded column; cards keep list order, 12dp apart, and each
        // lambda captures its own instance.
        instances.forEach { instance ->
            InstanceCard(
                instance = instance,
                isSelected = instance.isInUse,
                onSelectClick = { onInstanceSelected(instance) }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun InstanceCardsPreview() {
    AppTheme {
        // All three samples have isInUse false, so the preview shows no selected card.
        InstanceCards(
            instances = listOf(
                InstanceUiModel(name = "Instance One", url = "https://one.panoramax.example/", logo = "", geoCoverage = "", license = "", isInUse = false),
                InstanceUiModel(name = "Instance Two", url = "https://two.panoramax.example/", logo = "", geoCoverage = "", license = "", isInUse = false),
                InstanceUiModel(name = "Instance Three", url = "https://three.panoramax.example/", logo = "", geoCoverage = "", license = "", isInUse = false)
            ).toImmutableList(),
            onInstanceSelected = {}
        )
    }
}
