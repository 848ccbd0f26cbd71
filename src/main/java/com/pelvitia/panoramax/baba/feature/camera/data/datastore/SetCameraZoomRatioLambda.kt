/*
 * A suspend transform on MutablePreferences, shaped like DataStore's edit callback, that writes
 * the captured zoom ratio under KEY_CAMERA_ZOOM_RATIO and replaces any earlier value.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetCameraZoomRatioLambda(
    private val zoomRatio: Float,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        settings[KEY_CAMERA_ZOOM_RATIO] = zoomRatio
    }
}
