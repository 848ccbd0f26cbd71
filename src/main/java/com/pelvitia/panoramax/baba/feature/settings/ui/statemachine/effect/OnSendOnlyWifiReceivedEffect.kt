/*
 * Carries a received send-only-over-Wi-Fi flag into the state machine. Collecting the flow from
 * execute emits one list with a single UpdateSendOnlyWifiEnabledAction holding that flag; the
 * state argument is unused.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateSendOnlyWifiEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnSendOnlyWifiReceivedEffect(
    private val enabled: Boolean,
) : SettingsEffect {
    /**
     * Cold flow: nothing is emitted until it is collected.
     */
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> =
        flow {
            emit(
                listOf(
                    UpdateSendOnlyWifiEnabledAction(
                        enabled = enabled,
                    ),
                ),
            )
        }
}
