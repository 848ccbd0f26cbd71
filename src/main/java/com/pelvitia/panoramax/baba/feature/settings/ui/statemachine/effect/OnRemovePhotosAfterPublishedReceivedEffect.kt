/*
 * Wraps a received remove-photos-after-published flag in a single state-machine action. It is
 * emitted once, as a one-element list, when the returned flow is collected; the current state is
 * ignored.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateRemovePhotosAfterPublishedEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnRemovePhotosAfterPublishedReceivedEffect(
    private val enabled: Boolean,
) : SettingsEffect {
    /**
     * Emits exactly one batch, so a collector sees one list containing one action and then
     * completion.
     */
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> =
        flow {
            emit(
                listOf(
                    UpdateRemovePhotosAfterPublishedEnabledAction(
                        enabled = enabled,
                    ),
                ),
            )
        }
}
