/*
 * Sealed set of three events: going back, going to the log, or opening a given URL.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

sealed interface ContactHelpEvent {
    data object GoBack : ContactHelpEvent
    data object GoLog : ContactHelpEvent
    /**
     * The only event that carries data, the URL string to open.
     */
    data class OpenBrowser(val url: String) : ContactHelpEvent
}
