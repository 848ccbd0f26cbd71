package com.pelvitia.panoramax.baba.feature.camera.data.repository

import co.touchlab.kermit.Logger
import com.pelvitia.panoramax.baba.feature.camera.data.datastore.CameraDataStore
import com.pelvitia.panoramax.baba.feature.camera.data.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.camera.data.mapper.toDso
import com.pelvitia.panoramax.baba.feature.camera.domain.model.AddPhotoInput
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.camera.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository
import com.pelvitia.panoramax.baba.lib.ssot.api.api.MapSettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CameraRepositoryImpl(
    private val sequenceApi: SequenceApi,
    private val cameraDataStore: CameraDataStore,
    private val mapSettingsApi: MapSettingsApi,
    private val settingsApi: SettingsApi,
) : CameraRepository {

    /**
     * A failed sequence creation is only logged, not rethrown or returned, so callers cannot tell
     * whether a sequence was created.
     */
    override suspend fun createSequence() {
        sequenceApi.createSequence()
            .onFailure { Logger.e(it) { "Cannot create sequence" } }
            .onSuccess { Logger.d { "Created sequence" } }
    }

    /**
     * The input is converted to its storage form before it reaches sequenceApi, and nothing from
     * the call is returned.
     */
    override suspend fun addPhoto(photoInput: AddPhotoInput) {
        sequenceApi.addPhoto(photoInput.toDso())
    }

    /**
     * Each emission is mapped one to one, and a null, meaning no current sequence, passes through
     * as null.
     */
    override fun observeLastCurrentSequence(): Flow<Sequence?> =
        sequenceApi.observeLastCurrentSequence().map { sequence -> sequence?.toDomain() }

    override suspend fun setPhotoFlashMode(flashMode: FlashMode) {
        cameraDataStore.setPhotoFlashMode(flashMode)
    }

    /**
     * Camera preferences are read from the local cameraDataStore, while the enablement flags
     * further down come from settingsApi.
     */
    override suspend fun getPhotoFlashMode() = cameraDataStore.getPhotoFlashMode()

    override fun observeSequenceTimerMode() = cameraDataStore.observeSequenceTimerMode()

    override suspend fun setPhotoCropMode(cropMode: CropMode) {
        cameraDataStore.setPhotoCropMode(cropMode)
    }

    override fun observePhotoCropMode() = cameraDataStore.observePhotoCropMode()

    override suspend fun setSequenceTimerMode(timerMode: TimerMode) {
        cameraDataStore.setSequenceTimerMode(timerMode)
    }

    override suspend fun setTutorialSequenceShowed() {
        cameraDataStore.setTutorialSequenceShowed()
    }

    override suspend fun isTutorialSequenceShowed() = cameraDataStore.isTutorialSequenceShowed()

    override suspend fun setMapStyle(mapStyle: MapStyle) {
        mapSettingsApi.setMapStyle(mapStyle.toDso())
    }

    /**
     * Each map style the settings source emits is converted to the domain MapStyle as it arrives,
     * so the flow's timing stays the same.
     */
    override fun observeMapStyle() =
        mapSettingsApi.observeMapStyle().map { mapStyle -> mapStyle.toDomain() }

    override suspend fun setTutorialLowBrightnessShowed() {
        cameraDataStore.setTutorialLowBrightnessShowed()
    }

    override suspend fun isTutorialLowBrightnessShowed() = cameraDataStore.isTutorialLowBrightnessShowed()

    override suspend fun isMissingLocationEnabled() = settingsApi.isMissingLocationEnabled()

    override suspend fun isLowBrightnessEnabled() = settingsApi.isLowBrightnessEnabled()

    override suspend fun getCameraZoomRatio() = cameraDataStore.getCameraZoomRatio()

    override suspend fun setCameraZoomRatio(zoomRatio: Float) {
        cameraDataStore.setCameraZoomRatio(zoomRatio)
    }

    override suspend fun isKeepCameraZoomEnabled() = settingsApi.isKeepCameraZoomEnabled()

    override suspend fun isPreferSdCardStorage() = settingsApi.getPreferSdCardStorage().toDomain()

    override suspend fun isShowAccuracyEnabled() = settingsApi.isShowAccuracyEnabled()

    /**
     * Each capture trigger value is mapped to the domain CaptureTrigger as it is emitted.
     */
    override fun observeCaptureTrigger(): Flow<CaptureTrigger> =
        settingsApi.observeCaptureTrigger().map { it.toDomain() }
}
