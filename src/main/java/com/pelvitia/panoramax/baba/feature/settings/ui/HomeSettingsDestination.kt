/*
 * Serializable navigation destination for the home settings screen, with no arguments.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data object HomeSettingsDestination : Destination
