/*
 * Writes the crop mode's name under KEY_PHOTO_CROP_MODE when invoked; because the name is stored,
 * saved values follow the constant's name rather than its position.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode

internal class SetPhotoCropModeLambda(
    private val cropMode: CropMode,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        settings[KEY_PHOTO_CROP_MODE] = cropMode.name
    }
}
