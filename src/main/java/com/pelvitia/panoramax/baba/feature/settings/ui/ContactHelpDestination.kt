/*
 * Serializable navigation Destination with no arguments; as a data object, it has exactly one
 * instance.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data object ContactHelpDestination : Destination
