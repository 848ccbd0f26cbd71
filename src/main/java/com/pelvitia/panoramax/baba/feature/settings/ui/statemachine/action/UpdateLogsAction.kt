package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.LogUiState

import kotlinx.collections.immutable.toImmutableList

/**
 * Action to update the log messages in the log UI state.
 *
 * @property logs The new list of log messages.
 */
data class UpdateLogsAction(private val logs: List<String>) : LogAction {
    /**
     * Replaces the whole log list instead of appending, so an empty list clears it.
     */
    override fun reduce(state: LogUiState): LogUiState = state.copy(logs = logs.toImmutableList())
}
