@file:JvmName("SettingsDataStoreKt")

package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.Preferences.Key
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.stringKey

private const val DEFAULT_CAPTURE_DISTANCE_METERS: Int = 10

private const val DEFAULT_CAPTURE_ROTATION_DEGREES: Int = 30

/**
 * These strings are the stored names, so changing one orphans values already saved under it.
 */
internal val KEY_MISSING_LOCATION: Key<Boolean> = booleanKey("MISSING_LOCATION")

internal val KEY_LOW_BRIGHTNESS: Key<Boolean> = booleanKey("LOW_BRIGHTNESS")

internal val KEY_SEND_ONLY_WIFI: Key<Boolean> = booleanKey("SEND_ONLY_WIFI")

internal val KEY_REMOVE_PHOTOS_AFTER_PUBLISHED: Key<Boolean> =
    booleanKey("REMOVE_PHOTOS_AFTER_PUBLISHED")

/**
 * The stored name's word order differs from the constant's, so keep it as written.
 */
internal val KEY_KEEP_CAMERA_ZOOM: Key<Boolean> = booleanKey("KEEP_ZOOM_CAMERA")

/**
 * Unlike the other keys, this stored name keeps the KEY_ prefix.
 */
internal val KEY_SHOW_ACCURACY: Key<Boolean> = booleanKey("KEY_SHOW_ACCURACY")

internal val KEY_PREFER_SD_CARD_STORAGE: Key<Boolean> =
    booleanKey("PREFER_SD_CARD_STORAGE")


internal val KEY_HAND_MODE: Key<String> = stringKey("HAND_MODE")

internal val KEY_CAPTURE_TRIGGER_ENABLED: Key<Boolean> =
    booleanKey("BLISS_CAPTURE_TRIGGER_ENABLED")

internal val KEY_CAPTURE_TRIGGER_DISTANCE: Key<Int> =
    intKey("BLISS_CAPTURE_TRIGGER_DISTANCE")

internal val KEY_CAPTURE_TRIGGER_ROTATION: Key<Int> =
    intKey("BLISS_CAPTURE_TRIGGER_ROTATION")
