/*
 * Declares the preference keys for the settings and pairs each setting with a reader and a writer.
 * Readers wrap a Flow<Preferences> in a per-setting Flow. Writers return suspend lambdas that call
 * the matching MutablePreferences setter, in the transform shape DataStore's edit accepts. The
 * keys are what the two sides share, so both must use the same Key.
 */
@file:JvmName("SettingsDataStoreKt")

package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.Preferences.Key
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import kotlinx.coroutines.flow.Flow

internal const val DEFAULT_CAPTURE_DISTANCE_METERS: Int = 10

internal const val DEFAULT_CAPTURE_ROTATION_DEGREES: Int = 30

/**
 * The string, not the Kotlin name, is what is stored. Changing it leaves earlier saved values
 * unreachable under the new key.
 */
internal val KEY_MISSING_LOCATION: Key<Boolean> = booleanPreferencesKey("MISSING_LOCATION")

internal val KEY_LOW_BRIGHTNESS: Key<Boolean> = booleanPreferencesKey("LOW_BRIGHTNESS")

internal val KEY_SEND_ONLY_WIFI: Key<Boolean> = booleanPreferencesKey("SEND_ONLY_WIFI")

internal val KEY_REMOVE_PHOTOS_AFTER_PUBLISHED: Key<Boolean> =
    booleanPreferencesKey("REMOVE_PHOTOS_AFTER_PUBLISHED")

/**
 * The stored name is KEEP_ZOOM_CAMERA, in a different word order from the constant. It must stay
 * as is to keep existing values.
 */
internal val KEY_KEEP_CAMERA_ZOOM: Key<Boolean> = booleanPreferencesKey("KEEP_ZOOM_CAMERA")

/**
 * This stored name keeps the KEY_ prefix inside the string, unlike the other keys here.
 */
internal val KEY_SHOW_ACCURACY: Key<Boolean> = booleanPreferencesKey("KEY_SHOW_ACCURACY")

internal val KEY_PREFER_SD_CARD_STORAGE: Key<Boolean> =
    booleanPreferencesKey("PREFER_SD_CARD_STORAGE")


/**
 * Holds the name string written by setHandModeSettings.
 */
internal val KEY_HAND_MODE: Key<String> = stringPreferencesKey("HAND_MODE")

/**
 * These three keys are written together by setCaptureTriggerSettings. Distance and rotation use
 * Int keys.
 */
internal val KEY_CAPTURE_TRIGGER_ENABLED: Key<Boolean> =
    booleanPreferencesKey("BLISS_CAPTURE_TRIGGER_ENABLED")

internal val KEY_CAPTURE_TRIGGER_DISTANCE: Key<Int> =
    intPreferencesKey("BLISS_CAPTURE_TRIGGER_DISTANCE")

internal val KEY_CAPTURE_TRIGGER_ROTATION: Key<Int> =
    intPreferencesKey("BLISS_CAPTURE_TRIGGER_ROTATION")

/**
 * Each call builds a new wrapper flow over the same upstream flow; nothing is cached between
 * calls.
 */
internal fun Flow<Preferences>.lowBrightnessEnabledMap(): Flow<Boolean> = LowBrightnessEnabledFlow(this)

internal fun Flow<Preferences>.missingLocationEnabledMap(): Flow<Boolean> = MissingLocationEnabledFlow(this)

internal fun Flow<Preferences>.sendOnlyWifEnabledMap(): Flow<Boolean> = SendOnlyWifFlow(this)

internal fun Flow<Preferences>.removePhotosAfterPublishedEnabledMap(): Flow<Boolean> =
    RemovePhotosAfterPublishedFlow(this)

internal fun Flow<Preferences>.handModeMap(): Flow<HandModeDso> = HandModeFlow(this)

internal fun Flow<Preferences>.showAccuracyEnabledMap(): Flow<Boolean> = ShowAccuracyFlow(this)

internal fun Flow<Preferences>.keepCameraZoomEnabledMap(): Flow<Boolean> = KeepCameraZoomEnabledFlow(this)

internal fun Flow<Preferences>.preferSdCardStorageMap(): Flow<Boolean> = PreferSdCardStorageFlow(this)

/**
 * Counterpart of captureTriggerEdit, which writes one object across three keys.
 */
internal fun Flow<Preferences>.captureTriggerMap(): Flow<CaptureTriggerDso> = CaptureTriggerFlow(this)

/**
 * The lambda captures enable and writes only when invoked with a MutablePreferences, for example
 * by DataStore's edit. Creating it changes nothing.
 */
internal fun lowBrightnessEdit(enable: Boolean): suspend (MutablePreferences) -> Unit =
    { it.setLowBrightnessSettings(enable) }

internal fun missingLocationEdit(enable: Boolean): suspend (MutablePreferences) -> Unit =
    { it.setMissingLocationSettings(enable) }

internal fun sendOnlyWifiEdit(enable: Boolean): suspend (MutablePreferences) -> Unit =
    { it.setSendOnlyWifiSettings(enable) }

internal fun removePhotosAfterPublishedEdit(enable: Boolean): suspend (MutablePreferences) -> Unit =
    { it.setRemovePhotosAfterPublishedSettings(enable) }

/**
 * Captures the HandModeDso at creation and stores its name when run.
 */
internal fun handModeEdit(handModeDso: HandModeDso): suspend (MutablePreferences) -> Unit =
    { it.setHandModeSettings(handModeDso) }

internal fun keepCameraZoomEdit(enable: Boolean): suspend (MutablePreferences) -> Unit =
    { it.setKeepCameraZoomSettings(enable) }

internal fun showAccuracyEdit(enable: Boolean): suspend (MutablePreferences) -> Unit =
    { it.setShowAccuracySettings(enable) }

internal fun preferSdCardStorageEdit(enable: Boolean): suspend (MutablePreferences) -> Unit =
    { it.setPreferSdCardStorageSettings(enable) }

/**
 * Sets all three capture trigger keys in one call, so a single edit updates them together.
 */
internal fun captureTriggerEdit(captureTrigger: CaptureTriggerDso): suspend (MutablePreferences) -> Unit =
    { it.setCaptureTriggerSettings(captureTrigger) }
