/*
 * Opens the instance's terms-of-service page as a side effect without changing state. It builds
 * the address from the instance base URL and hands it to the click callback.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnSeeTermsOfServiceClickEffect(
    val getInstanceBaseUrl: suspend () -> String?,
    val onSeeTermsOfServiceClick: suspend (String) -> Unit,
) : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<Action<SettingsUiState>>> =
        flow {
            val baseUrl = getInstanceBaseUrl()
            // A null base URL skips the callback entirely.
            if (baseUrl != null) {
                onSeeTermsOfServiceClick("$baseUrl/tos-validation")
            }
            // Emitted whether or not the callback ran, so collectors always receive one empty
            // batch.
            emit(emptyList())
        }
}
