/*
 * One-shot events for the log screen; going back is the only one defined.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

sealed interface LogEvent {
    data object GoBack : LogEvent
}
