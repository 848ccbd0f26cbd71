/*
 * Keeps camera screen settings in a Preferences DataStore: enum choices are stored by their
 * constant name and parsed back with valueOf, tutorial flags as booleans, and zoom as a float.
 * One-shot getters read the first snapshot and fall back to a default when the key was never
 * written. Observe functions emit nothing until a value exists, then emit on every later change.
 * The companion aliases the file-level keys, so both share the same on-disk names.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CameraDataStore(
    private val dataStore: DataStore<Preferences>,
) {
    // ---- Photo flash mode ----

    suspend fun setPhotoFlashMode(flashMode: FlashMode) {
        // edit applies the change as one atomic read-modify-write. Because the constant name is
        // stored, renaming a FlashMode constant leaves old values unparseable.
        dataStore.edit { it[PHOTO_FLASH_KEY] = flashMode.name }
    }

    suspend fun getPhotoFlashMode(): FlashMode {
        // Only the first snapshot is read, so writes made after this call returns are not
        // reflected.
        val name = dataStore.data
            .map { it[PHOTO_FLASH_KEY] }
            .firstOrNull()
        // A missing key yields OFF. A stored name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        return name?.let { FlashMode.valueOf(it) } ?: FlashMode.OFF
    }

    // ---- Sequence timer mode ----

    fun observeSequenceTimerMode(): Flow<TimerMode> = dataStore.data
        .map { it[SEQUENCE_TIMER_MODE_KEY] }
        .filterNotNull()
        .map { TimerMode.valueOf(it) }

    suspend fun setSequenceTimerMode(timerMode: TimerMode) {
        dataStore.edit { it[SEQUENCE_TIMER_MODE_KEY] = timerMode.name }
    }

    // ---- Tutorial sequence ----

    suspend fun setTutorialSequenceShowed() {
        dataStore.edit { it[TUTORIAL_SEQUENCE_SHOWED_KEY] = true }
    }

    suspend fun isTutorialSequenceShowed(): Boolean {
        // Returns false until setTutorialSequenceShowed has run once. No method in this class
        // writes false back.
        return dataStore.data
            .map { it[TUTORIAL_SEQUENCE_SHOWED_KEY] }
            .firstOrNull() ?: false
    }

    // ---- Tutorial low brightness ----

    suspend fun setTutorialLowBrightnessShowed() {
        dataStore.edit { it[TUTORIAL_LOW_BRIGHTNESS_SHOWED_KEY] = true }
    }

    suspend fun isTutorialLowBrightnessShowed(): Boolean {
        return dataStore.data
            .map { it[TUTORIAL_LOW_BRIGHTNESS_SHOWED_KEY] }
            .firstOrNull() ?: false
    }

    // ---- Photo crop mode ----

    fun observePhotoCropMode(): Flow<CropMode> = dataStore.data
        .map { it[PHOTO_CROP_MODE_KEY] }
        .filterNotNull()
        .map { CropMode.valueOf(it) }

    suspend fun setPhotoCropMode(cropMode: CropMode) {
        dataStore.edit { it[PHOTO_CROP_MODE_KEY] = cropMode.name }
    }

    // ---- Camera zoom ratio ----

    suspend fun getCameraZoomRatio(): Float {
        // With nothing saved, the ratio is 1.0f.
        return dataStore.data
            .map { it[CAMERA_ZOOM_RATIO_KEY] }
            .firstOrNull() ?: 1.0f
    }

    suspend fun setCameraZoomRatio(zoomRatio: Float) {
        dataStore.edit { it[CAMERA_ZOOM_RATIO_KEY] = zoomRatio }
    }

    /**
     * These private aliases point at the internal keys below, so class and package code address
     * the same entries.
     */
    companion object {
        private val PHOTO_FLASH_KEY = KEY_PHOTO_FLASH_MODE
        private val SEQUENCE_TIMER_MODE_KEY = KEY_SEQUENCE_TIMER_MODE
        private val TUTORIAL_SEQUENCE_SHOWED_KEY = KEY_TUTORIAL_SEQUENCE_SHOW
        private val TUTORIAL_LOW_BRIGHTNESS_SHOWED_KEY = KEY_TUTORIAL_LOW_BRIGHTNESS_SHOW
        private val PHOTO_CROP_MODE_KEY = KEY_PHOTO_CROP_MODE
        private val CAMERA_ZOOM_RATIO_KEY = KEY_CAMERA_ZOOM_RATIO
    }
}

/**
 * These names are the keys on disk; renaming one orphans its stored value. The helper flows and
 * edit blocks of this package read and write the same keys.
 */
internal val KEY_PHOTO_FLASH_MODE = stringPreferencesKey("photo_flash_mode")
internal val KEY_SEQUENCE_TIMER_MODE = stringPreferencesKey("sequence_timer_mode")
/**
 * The stored key is the string "tutorial_sequence_showed", not the Kotlin name; changing the
 * string starts the flag over at false.
 */
internal val KEY_TUTORIAL_SEQUENCE_SHOW = booleanPreferencesKey("tutorial_sequence_showed")
internal val KEY_TUTORIAL_LOW_BRIGHTNESS_SHOW = booleanPreferencesKey("tutorial_low_brightness_showed")
internal val KEY_PHOTO_CROP_MODE = stringPreferencesKey("photo_crop_mode")
internal val KEY_CAMERA_ZOOM_RATIO = floatPreferencesKey("camera_zoom_ratio")
