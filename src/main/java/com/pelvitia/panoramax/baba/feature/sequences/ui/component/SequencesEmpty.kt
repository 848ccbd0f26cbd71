package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * Renders SequencesEmpty without arguments in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun SequencesEmptyPreview() {
        SequencesEmpty()
}
