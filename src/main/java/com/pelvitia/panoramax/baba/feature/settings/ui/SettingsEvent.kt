/*
 * One-off actions the settings screen sends out; only OpenBrowser carries data, the URL to open.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

@Suppress("MaxLineLength")
sealed interface SettingsEvent {
    data class OpenBrowser(val url: String) : SettingsEvent

    data object GoLogin : SettingsEvent
    data object TermsOfServiceAccepted : SettingsEvent
    data object Error : SettingsEvent
    data object GoContactHelp : SettingsEvent
}
