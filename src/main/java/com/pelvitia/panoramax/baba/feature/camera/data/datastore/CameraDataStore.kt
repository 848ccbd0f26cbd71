package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Handles camera related preferences stored in a [DataStore].
 * @param dataStore The [DataStore] holding the camera preferences
 *
 * Each flow re-emits on any change to the stored preferences, so repeated identical values are
 * possible.
 */
internal class CameraDataStore(private val dataStore: DataStore<Preferences>) {
    /**
     * Emits null until the flag has been stored.
     */
    fun isTutorialLowBrightnessShowed(): Flow<Boolean?> =
        dataStore.data.map {
            it[KEY_TUTORIAL_LOW_BRIGHTNESS_SHOW]
        }

    fun getPhotoFlashMode(): Flow<String?> =
        dataStore.data.map {
            it[KEY_PHOTO_FLASH_MODE]
        }

    fun getCameraZoomRatio(): Flow<Float?> =
        dataStore.data.map {
            it[KEY_CAMERA_ZOOM_RATIO]
        }

    /**
     * Emits the whole preference set on each change; keys never written are absent, so readers
     * supply defaults.
     */
    suspend fun read(): Flow<Preferences> =
        dataStore.data

    /**
     * Flash, timer and crop modes are stored by their constant's name, which the package's readers
     * turn back with valueOf.
     */
    suspend fun updatePhotoFlashMode(flashMode: FlashMode) {
        dataStore.edit {
            it[KEY_PHOTO_FLASH_MODE] = flashMode.name
        }
    }

    suspend fun updateSequenceTimerMode(timerMode: TimerMode) {
        dataStore.edit {
            it[KEY_SEQUENCE_TIMER_MODE] = timerMode.name
        }
    }

    /**
     * Tutorial flags are only ever set to true; this class never clears them.
     */
    suspend fun setTutorialSequenceShowed() {
        dataStore.edit { settings ->
            settings[KEY_TUTORIAL_SEQUENCE_SHOW] = true
        }
    }

    suspend fun setTutorialLowBrightnessShowed() {
        dataStore.edit { settings ->
            settings[KEY_TUTORIAL_LOW_BRIGHTNESS_SHOW] = true
        }
    }

    suspend fun updatePhotoCropMode(cropMode: CropMode) {
        dataStore.edit {
            it[KEY_PHOTO_CROP_MODE] = cropMode.name
        }
    }

    suspend fun updateCameraZoomRatio(zoomRatio: Float) {
        dataStore.edit {
            it[KEY_CAMERA_ZOOM_RATIO] = zoomRatio
        }
    }
}
