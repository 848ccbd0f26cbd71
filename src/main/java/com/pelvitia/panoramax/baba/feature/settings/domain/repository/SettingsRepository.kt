/*
 * A contract for reading and changing app settings and account state. Most settings come as a
 * pair: an observe method returning a Flow to watch the value, and a suspend setter to change it.
 * One-off reads such as getInstanceBaseUrl and actions such as clearing the token or account are
 * suspend calls. LogoutUseCase calls clearToken and then clearAccount in that order.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.repository

import com.pelvitia.panoramax.baba.feature.settings.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.settings.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.feature.settings.domain.model.PreferSdCardStorage
import com.pelvitia.panoramax.baba.feature.settings.domain.model.User
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    /**
     * The nullable element type lets the stream report that no user is present.
     */
    fun observeUser(): Flow<User?>
    suspend fun clearToken()
    suspend fun clearAccount()
    fun observeSelectedInstance(): Flow<Instance>
    suspend fun getInstanceBaseUrl(): String
    fun observeMissingLocationEnabled(): Flow<Boolean>
    suspend fun setMissingLocation(enable: Boolean)
    fun observeCaptureTrigger(): Flow<CaptureTrigger>
    suspend fun setCaptureTrigger(captureTrigger: CaptureTrigger)
    fun observeRemovePhotosAfterPublishedEnabled(): Flow<Boolean>
    suspend fun setRemovePhotosAfterPublished(enable: Boolean)
    /**
     * This emits three states, but the setter below takes a Boolean, so NOT_APPLICABLE can never
     * be chosen through it.
     */
    fun observePreferSdCardStorageEnabled(): Flow<PreferSdCardStorage>
    suspend fun setPreferSdCardStorage(enable: Boolean)
    fun observeLowBrightnessEnabled(): Flow<Boolean>
    suspend fun setLowBrightness(enable: Boolean)
    fun observeKeepZoomCameraEnabled(): Flow<Boolean>
    suspend fun setKeepZoomCamera(enable: Boolean)
    fun observeShowAccuracyEnabled(): Flow<Boolean>
    suspend fun setShowAccuracy(enable: Boolean)
    fun observeSendOnlyWifiEnabled(): Flow<Boolean>
    suspend fun setSendOnlyWifi(enable: Boolean)
    /**
     * Success or failure comes back as a Result value rather than as a plain Unit.
     */
    suspend fun acceptTermsOfService(): Result<Unit>
    fun observeLayoutDirection(): Flow<LayoutDirection>
    suspend fun setLayoutDirection(layoutDirection: LayoutDirection)
}
