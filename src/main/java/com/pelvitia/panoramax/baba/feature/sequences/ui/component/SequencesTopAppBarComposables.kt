/*
 * Holds one composable lambda that draws the sequences top app bar from constant arguments, with
 * sending allowed and no caller state involved.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.runtime.Composable

object SequencesTopAppBarComposables {
    /**
     * One selected sequence; every action callback does nothing.
     */
    internal val topAppBar: @Composable () -> Unit = {
        SequencesTopAppBar(
            countSequencesSelected = 1,
            canSend = true,
            onSequencesSendClick = {},
            onSequencesDeleteClick = {},
            onResetSequencesSelectedClick = {},
        )
    }
}
