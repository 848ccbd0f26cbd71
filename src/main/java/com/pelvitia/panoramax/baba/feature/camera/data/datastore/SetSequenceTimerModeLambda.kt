/*
 * Stores the timer mode's name under KEY_SEQUENCE_TIMER_MODE, the key
 * SequenceTimerModeRawCollector reads; SequenceTimerModeCollector then rebuilds the value from
 * that name with TimerMode.valueOf.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode

internal class SetSequenceTimerModeLambda(
    private val timerMode: TimerMode,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        settings[KEY_SEQUENCE_TIMER_MODE] = timerMode.name
    }
}
