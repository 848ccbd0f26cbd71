/*
 * Declares the capture and upload preferences. Most have a suspend setter, a Flow to observe and a
 * suspend getter for a one-time read. Layout direction and capture trigger have only a setter and
 * a Flow.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PreferSdCardStorageDso
import kotlinx.coroutines.flow.Flow

interface SettingsApi {
    /**
     * The name speaks of layout direction, but the setter takes a HandModeDso, the same type
     * observeLayoutDirection emits.
     */
    suspend fun setLayoutDirection(handModeDso: HandModeDso)
    suspend fun setSendOnlyWifi(enable: Boolean)
    suspend fun setLowBrightness(enable: Boolean)
    suspend fun setMissingLocation(enable: Boolean)
    suspend fun setRemovePhotosAfterPublished(enable: Boolean)
    /**
     * The setter takes a Boolean, while observePreferSdCardStorage and getPreferSdCardStorage
     * return PreferSdCardStorageDso, so reads do not simply echo the flag set here.
     */
    suspend fun setPreferSdCardStorage(enable: Boolean)
    suspend fun setShowAccuracy(enable: Boolean)
    suspend fun setKeepCameraZoom(enable: Boolean)
    suspend fun setCaptureTrigger(captureTrigger: CaptureTriggerDso)
    fun observeLowBrightnessEnabled(): Flow<Boolean>
    fun observeLayoutDirection(): Flow<HandModeDso>
    fun observeMissingLocationEnabled(): Flow<Boolean>
    fun observeSendOnlyWifiEnabled(): Flow<Boolean>
    fun observeRemovePhotosAfterPublishedEnabled(): Flow<Boolean>
    fun observePreferSdCardStorage(): Flow<PreferSdCardStorageDso>
    fun observeShowAccuracyEnabled(): Flow<Boolean>
    fun observeKeepCameraZoomEnabled(): Flow<Boolean>
    fun observeCaptureTrigger(): Flow<CaptureTriggerDso>
    /**
     * One-time reads for code that needs the current value once rather than collecting the
     * matching flow.
     */
    suspend fun isMissingLocationEnabled(): Boolean
    suspend fun isSendOnlyWifiEnabled(): Boolean
    suspend fun isLowBrightnessEnabled(): Boolean
    suspend fun isRemovePhotosAfterPublishedEnabled(): Boolean
    suspend fun getPreferSdCardStorage(): PreferSdCardStorageDso
    suspend fun isShowAccuracyEnabled(): Boolean
    suspend fun isKeepCameraZoomEnabled(): Boolean
}
