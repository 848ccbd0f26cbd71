/*
 * Maps a received PreferSdCardStorage value into a state-machine update. Collecting the flow from
 * execute emits one list holding a single UpdatePreferSdCardStorageEnabledAction built from the
 * value's toUiModel mapping. The state argument is never read.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.domain.model.PreferSdCardStorage
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdatePreferSdCardStorageEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnPreferSdCardStorageReceivedEffect(
    private val preferSdCardStorage: PreferSdCardStorage,
) : SettingsEffect {
    /**
     * The flow is cold, so toUiModel runs on each collection rather than when execute is called.
     */
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> =
        flow {
            emit(
                listOf(
                    UpdatePreferSdCardStorageEnabledAction(
                        preferSdCardStorage = preferSdCardStorage.toUiModel(),
                    ),
                ),
            )
        }
}
