/*
 * Exposes app settings by forwarding each read, write and observe call to SettingsDataStore. Most
 * boolean settings have three forms: a setter, a Flow of stored values, and a suspend getter that
 * takes the flow's first value and falls back to a fixed default if the flow ends without
 * emitting. The SD card preference is the only setting whose stored boolean is combined with
 * FileSystemService's current availability check before it is returned.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PreferSdCardStorageDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.SettingsDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SettingsApiImpl(
    private val dataStore: SettingsDataStore,
    val fileSystemService: FileSystemService
) : SettingsApi {

    override suspend fun setMissingLocation(enable: Boolean) {
        dataStore.setMissingLocation(enable)
    }

    override fun observeMissingLocationEnabled(): Flow<Boolean> {
        return dataStore.observeMissingLocationEnabled()
    }

    override suspend fun isMissingLocationEnabled(): Boolean {
        // If the flow completes without emitting, firstOrNull yields null and this getter reports
        // enabled; low brightness below uses the same true fallback.
        return dataStore.observeMissingLocationEnabled().firstOrNull() ?: true
    }


    override suspend fun setLowBrightness(enable: Boolean) {
        dataStore.setLowBrightness(enable)
    }

    override fun observeLowBrightnessEnabled(): Flow<Boolean> {
        return dataStore.observeLowBrightnessEnabled()
    }

    override suspend fun isLowBrightnessEnabled(): Boolean {
        return dataStore.observeLowBrightnessEnabled().firstOrNull() ?: true
    }


    override suspend fun setSendOnlyWifi(enable: Boolean) {
        dataStore.setSendOnlyWifi(enable)
    }

    override fun observeSendOnlyWifiEnabled(): Flow<Boolean> {
        return dataStore.observeSendOnlyWifEnabled()
    }

    override suspend fun isSendOnlyWifiEnabled(): Boolean {
        // Unlike missing location and low brightness, this setting falls back to false when no
        // value is emitted.
        return dataStore.observeSendOnlyWifEnabled().firstOrNull() ?: false
    }


    override suspend fun setRemovePhotosAfterPublished(enable: Boolean) {
        dataStore.setRemovePhotosAfterPublished(enable)
    }

    override fun observeRemovePhotosAfterPublishedEnabled(): Flow<Boolean> {
        return dataStore.observeRemovePhotosAfterPublishedEnabled()
    }

    override suspend fun isRemovePhotosAfterPublishedEnabled(): Boolean {
        return dataStore.observeRemovePhotosAfterPublishedEnabled().firstOrNull() ?: false
    }

    /**
     * Layout direction is stored and read as the hand mode value, passed through unchanged in both
     * directions.
     */
    override fun observeLayoutDirection(): Flow<HandModeDso> {
        return dataStore.observeHandMode()
    }

    override suspend fun setLayoutDirection(handModeDso: HandModeDso) {
        dataStore.setHandMode(handModeDso)
    }

    override suspend fun isKeepCameraZoomEnabled(): Boolean {
        return dataStore.observeKeepCameraZoomEnabled().firstOrNull() ?: false
    }

    override fun observeKeepCameraZoomEnabled(): Flow<Boolean> {
        return dataStore.observeKeepCameraZoomEnabled()
    }

    override suspend fun setKeepCameraZoom(enable: Boolean) {
        dataStore.setKeepCameraZoom(enable)
    }

    override suspend fun isShowAccuracyEnabled(): Boolean {
        return dataStore.observeShowAccuracyEnabled().firstOrNull() ?: false
    }

    override fun observeShowAccuracyEnabled(): Flow<Boolean> {
        return dataStore.observeShowAccuracyEnabled()
    }

    override suspend fun setShowAccuracy(enable: Boolean) {
        dataStore.setShowAccuracy(enable)
    }

    override fun observePreferSdCardStorage(): Flow<PreferSdCardStorageDso> {
        // Availability is checked inside map, once per emitted value, so it is not fixed when the
        // flow is built. For example, a stored true gives YES while a card is present and
        // NOT_APPLICABLE without one. A change in card availability alone causes no new emission;
        // only a change in the stored value does.
        return dataStore.observePreferSdCardStorage().map { enabled ->
            if (fileSystemService.isSdCardAvailable()) {
                if (enabled) PreferSdCardStorageDso.YES else PreferSdCardStorageDso.NO
            } else {
                PreferSdCardStorageDso.NOT_APPLICABLE
            }
        }
    }

    override suspend fun getPreferSdCardStorage(): PreferSdCardStorageDso {
        // Reads through the mapped flow so the getter follows the same availability rule; an empty
        // flow gives NOT_APPLICABLE.
        return observePreferSdCardStorage().firstOrNull()
            ?: PreferSdCardStorageDso.NOT_APPLICABLE
    }

    override suspend fun setPreferSdCardStorage(enable: Boolean) {
        // The raw boolean is stored even when no card is present; the availability rule is applied
        // only on read.
        dataStore.setPreferSdCardStorage(enable)
    }

    override fun observeCaptureTrigger(): Flow<CaptureTriggerDso> {
        return dataStore.observeCaptureTrigger()
    }

    override suspend fun setCaptureTrigger(captureTrigger: CaptureTriggerDso) {
        dataStore.setCaptureTrigger(captureTrigger)
    }
}
