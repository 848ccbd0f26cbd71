/*
 * Writes the remove-photos-after-published flag into preferences as a plain boolean.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setRemovePhotosAfterPublishedSettings(enable: Boolean) {
    this[KEY_REMOVE_PHOTOS_AFTER_PUBLISHED] = enable
}
