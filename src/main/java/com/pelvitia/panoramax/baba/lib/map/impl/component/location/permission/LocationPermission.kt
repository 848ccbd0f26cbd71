/*
 * Builds a remembered location permission state for Compose. It asks for coarse and fine location
 * together. When the system request returns, it either starts the location request or calls
 * onPermissionFailure, depending on whether the minimum level is met.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.rememberAskLocation

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberLocationPermission(
    minimumPermissionLevel: RequiredLocationPermission,
    onPermissionFailure: () -> Unit,
    onGpsEnabled: () -> Unit,
    onLocationFailure: () -> Unit,
    onAirplaneMode: () -> Unit
): LocationPermissionState {

    val locationRequest = rememberAskLocation(
        onGpsEnabled, onLocationFailure, onAirplaneMode
    )
    // The callback gets a map of permission to granted flag. COARSE is met by either grant, and
    // FINE only by the fine grant.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        listOf(
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION
        )
    ) { grants ->
        if (minimumPermissionLevel.isFulfilledBy(grants)) {
            locationRequest.launch()
        } else {
            onPermissionFailure()
        }
    }
    // Created once and kept across recompositions, so it holds the values from the first call.
    return remember {
        LocationPermissionStateImpl(
            multiplePermissionsState, locationRequest, minimumPermissionLevel
        )
    }
}
