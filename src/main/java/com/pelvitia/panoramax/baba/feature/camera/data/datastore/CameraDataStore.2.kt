package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow

/**
 * Handles camera related preferences stored in a [DataStore].
 * @param dataStore The [DataStore] holding the camera preferences
 */
class CameraDataStore(private val dataStore: DataStore<Preferences>) {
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

/**
 * These names are the keys on disk; renaming one orphans its stored value.
 */
private val KEY_PHOTO_FLASH_MODE = stringPreferencesKey("PHOTO_FLASH_MODE")
private val KEY_SEQUENCE_TIMER_MODE = stringPreferencesKey("SEQUENCE_TIMER_MODE")
private val KEY_TUTORIAL_SEQUENCE_SHOW = booleanPreferencesKey("TUTORIAL_SEQUENCE_SHOW")
private val KEY_TUTORIAL_LOW_BRIGHTNESS_SHOW = booleanPreferencesKey("TUTORIAL_LOW_BRIGHTNESS_SHOW")
private val KEY_PHOTO_CROP_MODE = stringPreferencesKey("PHOTO_CROP_MODE")
private val KEY_CAMERA_ZOOM_RATIO = floatPreferencesKey("CAMERA_ZOOM_RATIO")
