package com.pelvitia.panoramax.baba.feature.settings.data.repository

import com.pelvitia.panoramax.baba.feature.settings.data.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.settings.data.mapper.toDso
import com.pelvitia.panoramax.baba.feature.settings.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.settings.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.feature.settings.domain.model.PreferSdCardStorage
import com.pelvitia.panoramax.baba.feature.settings.domain.model.User
import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.TermsOfServiceStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class SettingsRepositoryImpl(
    private val loginApi: LoginApi,
    private val settingsApi: SettingsApi,
    private val accountApi: AccountApi,
) : SettingsRepository {

    override fun observeSelectedInstance(): Flow<Instance> {
        // Null emissions, meaning no instance is selected, are dropped rather than forwarded, so
        // collectors keep the last instance they saw and get nothing until one is selected.
        return loginApi.observeSelectedInstance().mapNotNull { it?.toDomain() }
    }

    override suspend fun setMissingLocation(enable: Boolean) {
        settingsApi.setMissingLocation(enable)
    }

    override fun observeMissingLocationEnabled(): Flow<Boolean> {
        return settingsApi.observeMissingLocationEnabled()
    }

    override suspend fun setLowBrightness(enable: Boolean) {
        settingsApi.setLowBrightness(enable)
    }

    override fun observeLowBrightnessEnabled(): Flow<Boolean> {
        return settingsApi.observeLowBrightnessEnabled()
    }

    override suspend fun setSendOnlyWifi(enable: Boolean) {
        settingsApi.setSendOnlyWifi(enable)
    }

    override fun observeSendOnlyWifiEnabled(): Flow<Boolean> {
        return settingsApi.observeSendOnlyWifiEnabled()
    }

    override suspend fun setRemovePhotosAfterPublished(enable: Boolean) {
        settingsApi.setRemovePhotosAfterPublished(enable)
    }

    override fun observeRemovePhotosAfterPublishedEnabled(): Flow<Boolean> {
        return settingsApi.observeRemovePhotosAfterPublishedEnabled()
    }

    override suspend fun clearToken() {
        // The domain calls this clearing the token, but it delegates to the login API's general
        // clear, whatever that covers.
        loginApi.clear()
    }

    override fun observeUser(): Flow<User?> {
        // combine waits until both account flows have emitted once, then re-emits whenever either
        // changes, so a status update alone yields a new User.
        return combine(
            accountApi.observeUserName(),
            accountApi.observeTermsOfServiceStatus(),
        ) { userName, tosStatus ->
            if (userName == null) {
                null
            } else {
                User(
                    name = userName,
                    showTermsOfService = tosStatus == TermsOfServiceStatus.NotAccepted,
                )
            }
        }
    }

    override suspend fun clearAccount() {
        accountApi.clear()
    }

    override suspend fun acceptTermsOfService(): Result<Unit> {
        return accountApi.acceptTermsOfService()
    }

    override suspend fun getInstanceBaseUrl() = loginApi.getInstanceBaseUrl()


    override fun observeLayoutDirection(): Flow<LayoutDirection> {
        // Each emitted API value is converted to the domain enum; the setter below does the
        // reverse with toDso.
        return settingsApi.observeLayoutDirection().map { it.toDomain() }
    }

    override suspend fun setLayoutDirection(layoutDirection: LayoutDirection) {
        settingsApi.setLayoutDirection(layoutDirection.toDso())
    }

    override suspend fun setKeepZoomCamera(enable: Boolean) {
        // The domain name KeepZoomCamera corresponds to KeepCameraZoom on the settings API; the
        // observer further down has the same mapping.
        settingsApi.setKeepCameraZoom(enable)
    }

    override fun observeShowAccuracyEnabled(): Flow<Boolean> {
        return settingsApi.observeShowAccuracyEnabled()
    }

    override suspend fun setShowAccuracy(enable: Boolean) {
        settingsApi.setShowAccuracy(enable)
    }

    override fun observeCaptureTrigger(): Flow<CaptureTrigger> {
        return settingsApi.observeCaptureTrigger().map { it.toDomain() }
    }

    override suspend fun setCaptureTrigger(captureTrigger: CaptureTrigger) {
        settingsApi.setCaptureTrigger(captureTrigger.toDso())
    }

    override fun observeKeepZoomCameraEnabled(): Flow<Boolean> {
        return settingsApi.observeKeepCameraZoomEnabled()
    }


    override fun observePreferSdCardStorageEnabled(): Flow<PreferSdCardStorage> {
        // This observer emits the mapped PreferSdCardStorage model, not a Boolean, although the
        // setter below takes a plain Boolean.
        return settingsApi.observePreferSdCardStorage().map { it.toDomain() }
    }

    override suspend fun setPreferSdCardStorage(enable: Boolean) {
        settingsApi.setPreferSdCardStorage(enable)
    }

}
