/*
 * Serializable navigation key for the settings screen, carrying no arguments.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data object SettingsDestination : Destination
