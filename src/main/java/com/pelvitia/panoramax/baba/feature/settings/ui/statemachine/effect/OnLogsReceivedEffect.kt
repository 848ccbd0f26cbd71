/*
 * Passes a received list of log lines to the log state machine as one update action.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.LogUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateLogsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnLogsReceivedEffect(private val logs: List<String>) : LogEffect {
    override fun execute(state: LogUiState): Flow<List<Action<LogUiState>>> = flow {
        // The list is forwarded as given and the state is not read, so an empty list still emits
        // an update.
        emit(listOf(UpdateLogsAction(logs)))
    }
}
