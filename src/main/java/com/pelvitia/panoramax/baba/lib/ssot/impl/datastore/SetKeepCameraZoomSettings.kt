/*
 * Writes the keep-camera-zoom flag into preferences as a plain boolean.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setKeepCameraZoomSettings(enable: Boolean) {
    this[KEY_KEEP_CAMERA_ZOOM] = enable
}
