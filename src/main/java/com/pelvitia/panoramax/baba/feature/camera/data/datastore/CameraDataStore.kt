package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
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
}
