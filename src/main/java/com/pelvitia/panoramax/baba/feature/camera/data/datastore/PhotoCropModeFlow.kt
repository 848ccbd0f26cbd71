/*
 * Reads the photo crop-mode string from each Preferences snapshot of the wrapped flow, and emits
 * null while the key is unset.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotoCropModeFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once per snapshot, so an unchanged value is emitted again whenever other
        // preferences change.
        flow.collect { preferences ->
            collector.emit(preferences[KEY_PHOTO_CROP_MODE])
        }
    }
}
