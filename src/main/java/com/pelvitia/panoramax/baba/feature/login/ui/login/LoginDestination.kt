/*
 * Serializable navigation key that identifies the login screen in the navigation graph.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data object LoginDestination : Destination
