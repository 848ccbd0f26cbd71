/*
 * Keeps the app's user settings in one Preferences DataStore and exposes each setting as a pair of
 * calls: a suspending setter and an observer flow. Each setter passes a transform from a matching
 * helper, such as lowBrightnessEdit, to DataStore.edit. Each observer maps the shared data stream
 * through a matching extension, such as lowBrightnessEnabledMap.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import kotlinx.coroutines.flow.Flow

class SettingsDataStore(private val dataStore: DataStore<Preferences>) {
    /**
     * DataStore.edit suspends until the change is written, so callers must invoke this from a
     * coroutine.
     */
    suspend fun setLowBrightness(enable: Boolean) {
        dataStore.edit(lowBrightnessEdit(enable))
    }

    /**
     * DataStore's data flow emits the stored state when collected and again after each edit, so
     * collectors see changes made by any setter here.
     */
    fun observeLowBrightnessEnabled(): Flow<Boolean> = dataStore.data.lowBrightnessEnabledMap()
    suspend fun setMissingLocation(enable: Boolean) {
        dataStore.edit(missingLocationEdit(enable))
    }

    fun observeMissingLocationEnabled(): Flow<Boolean> = dataStore.data.missingLocationEnabledMap()
    suspend fun setSendOnlyWifi(enable: Boolean) {
        dataStore.edit(sendOnlyWifiEdit(enable))
    }

    fun observeSendOnlyWifEnabled(): Flow<Boolean> = dataStore.data.sendOnlyWifEnabledMap()

    suspend fun setRemovePhotosAfterPublished(enable: Boolean) {
        dataStore.edit(removePhotosAfterPublishedEdit(enable))
    }

    fun observeRemovePhotosAfterPublishedEnabled(): Flow<Boolean> =
        dataStore.data.removePhotosAfterPublishedEnabledMap()

    /**
     * handModeEdit decides how HandModeDso is stored and handModeMap reads it back, so the two
     * must stay in agreement.
     */
    suspend fun setHandMode(handModeDso: HandModeDso) {
        dataStore.edit(handModeEdit(handModeDso))
    }

    fun observeHandMode(): Flow<HandModeDso> = dataStore.data.handModeMap()

    suspend fun setKeepCameraZoom(enable: Boolean) {
        dataStore.edit(keepCameraZoomEdit(enable))
    }

    fun observeShowAccuracyEnabled(): Flow<Boolean> = dataStore.data.showAccuracyEnabledMap()

    suspend fun setShowAccuracy(enable: Boolean) {
        dataStore.edit(showAccuracyEdit(enable))
    }

    fun observeKeepCameraZoomEnabled(): Flow<Boolean> = dataStore.data.keepCameraZoomEnabledMap()

    suspend fun setPreferSdCardStorage(enable: Boolean) {
        dataStore.edit(preferSdCardStorageEdit(enable))
    }

    fun observePreferSdCardStorage(): Flow<Boolean> = dataStore.data.preferSdCardStorageMap()

    fun observeCaptureTrigger(): Flow<CaptureTriggerDso> = dataStore.data.captureTriggerMap()

    suspend fun setCaptureTrigger(captureTrigger: CaptureTriggerDso) {
        dataStore.edit(
            captureTriggerEdit(
                captureTrigger
            )
        )
    }
}
