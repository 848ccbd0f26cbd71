/*
 * Declares the argument-less, serializable route that type-safe navigation uses to reach the
 * instance selection screen.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data object InstanceSelectionDestination : Destination
