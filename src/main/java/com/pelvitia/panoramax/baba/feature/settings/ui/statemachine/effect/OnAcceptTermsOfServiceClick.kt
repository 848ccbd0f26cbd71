/*
 * Runs the accept-terms call once and reports the outcome through exactly one of the two
 * callbacks. It then finishes with a single empty action list, so the settings state stays
 * unchanged.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnAcceptTermsOfServiceClick(
    private val acceptTermsOfService: suspend () -> Result<Unit>,
    private val onSuccess: suspend () -> Unit,
    private val onFailure: suspend () -> Unit
) : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<Action<SettingsUiState>>> {
        return flow {
            val result = acceptTermsOfService()
            // Only success or failure matters here; the error carried in a failed Result is
            // dropped and never reaches onFailure.
            if (result.isFailure) {
                onFailure()
            } else {
                onSuccess()
            }
            // Emitted after the chosen callback returns, so the flow completes only once the
            // outcome has been handled.
            emit(emptyList())
        }
    }
}
