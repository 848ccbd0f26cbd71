package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.component.loading.BoxLoading
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * The [SequenceDetailScreen] to show in loading state
 *
 * @param onBackClick callback on back icon button clicked
 * @param modifier the [Modifier] to be applied to this layout node
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SequenceDetailScreenLoading(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While the sequence loads, the back button is the only control shown, so the user can still
    // leave the screen before anything is displayed.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.sequence_detail_app_bar_title)) },
                navigationIcon = { BackNavigationIconButton(onBackClick) },
            )
        },
        content = { padding ->
            BoxLoading(Modifier.fillMaxSize().padding(padding))
        },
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
