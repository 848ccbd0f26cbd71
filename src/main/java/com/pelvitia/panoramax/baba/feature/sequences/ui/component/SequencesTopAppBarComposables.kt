package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.runtime.Composable

object SequencesTopAppBarComposables {
    /**
     * Management mode with one selected item; every action callback does nothing.
     */
    internal val topAppBar: @Composable () -> Unit = {
        SequencesTopAppBar(
            selectedCount = 1,
            isManagementMode = true,
            onSelectAll = {},
            onDeleteSelected = {},
            onRefreshSequences = {},
        )
    }
}
