/*
 * Passes a received show-accuracy flag to the state machine by emitting, once per collection, a
 * one-element list holding UpdateShowAccuracyEnabledAction with the flag. Execute does not look at
 * the given state.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateShowAccuracyEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnShowAccuracyReceivedEffect(
    private val enabled: Boolean,
) : SettingsEffect {
    /**
     * Each new collection emits the same single-action list again.
     */
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> =
        flow {
            emit(
                listOf(
                    UpdateShowAccuracyEnabledAction(
                        enabled = enabled,
                    ),
                ),
            )
        }
}
