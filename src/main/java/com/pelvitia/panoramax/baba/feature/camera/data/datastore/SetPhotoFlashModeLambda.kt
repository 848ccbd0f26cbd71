/*
 * Writes the flash mode's name under KEY_PHOTO_FLASH_MODE when invoked; because the name is
 * stored, saved values follow the constant's name rather than its position.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode

internal class SetPhotoFlashModeLambda(
    private val flashMode: FlashMode,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        settings[KEY_PHOTO_FLASH_MODE] = flashMode.name
    }
}
