package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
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
     * Integer modes are stored as strings, so readers must parse them back, as with timer and crop
     * modes.
     */
    suspend fun updatePhotoFlashMode(flashMode: Int) {
        dataStore.edit {
            it[KEY_PHOTO_FLASH_MODE] = flashMode.toString()
        }
    }

    suspend fun updateSequenceTimerMode(timerMode: Int) {
        dataStore.edit {
            it[KEY_SEQUENCE_TIMER_MODE] = timerMode.toString()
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

    suspend fun updatePhotoCropMode(cropMode: Int) {
        dataStore.edit {
            it[KEY_PHOTO_CROP_MODE] = cropMode.toString()
        }
    }

    suspend fun updateCameraZoomRatio(zoomRatio: Float) {
        dataStore.edit {
            it[KEY_CAMERA_ZOOM_RATIO] = zoomRatio
        }
    }
}
