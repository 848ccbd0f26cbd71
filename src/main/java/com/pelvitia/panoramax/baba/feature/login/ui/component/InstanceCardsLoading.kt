/*
 * Shows a loading placeholder for the instance list: two skeleton cards laid out with the same
 * 16dp padding, 12dp spacing and navigation-bar inset as InstanceCards, so swapping one for the
 * other keeps the layout steady.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.loading.CardLoading
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun InstanceCardsLoading(modifier: Modifier = Modifier) {
    // This column does not scroll, unlike the loaded list.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Always two placeholders of a fixed 90dp height, whatever number of instances arrives.
        CardLoading(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
        )
        CardLoading(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun InstanceCardsLoadingPreview() {
    AppTheme {
        InstanceCardsLoading()
    }
}
