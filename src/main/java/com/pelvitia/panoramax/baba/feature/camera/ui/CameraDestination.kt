/*
 * Serializable singleton that names the camera screen as a navigation destination.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data object CameraDestination : Destination
