/*
 * Reads the tutorial-sequence flag from each Preferences snapshot of the wrapped flow, with one
 * emission per snapshot.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TutorialSequenceShowedFlow(private val flow: Flow<Preferences>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Null means the key was never written, and no default replaces it here, so collectors
        // must handle that case themselves.
        flow.collect { preferences ->
            collector.emit(preferences[KEY_TUTORIAL_SEQUENCE_SHOW])
        }
    }
}
