package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * The [SequenceDetailScreen] to show in loading state
 *
 * @param onBackClick callback on back icon button clicked
 * @param modifier the [Modifier] to be applied to this layout node
 */
@Composable
fun SequenceDetailScreenLoading(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Title and content stay empty, so while the sequence loads the back button is the only
    // control shown and the user can still leave the screen before anything is displayed.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { BackNavigationIconButton(onBackClick) },
            )
        },
        content = {},
    )
}

@Preview
@Composable
private fun SequenceDetailScreenLoadingPreview() {
    AppTheme {
        SequenceDetailScreenLoading(
            onBackClick = {},
        )
    }
}
