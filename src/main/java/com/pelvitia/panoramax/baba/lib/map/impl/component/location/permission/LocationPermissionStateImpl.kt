/*
 * Wraps the permission library state and the location request. launchPermissionCheck goes straight
 * to the location request when current grants already meet the minimum level. Otherwise it opens
 * the system permission dialog, whose result is handled by the callback set in
 * rememberLocationPermission.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.AskLocation

@OptIn(ExperimentalPermissionsApi::class)
class LocationPermissionStateImpl(
    private val multiplePermissionsState: MultiplePermissionsState,
    private val askLocation: AskLocation,
    private val minimumPermissionLevel: RequiredLocationPermission
) : LocationPermissionState {
    /**
     * Each value is recomputed only when a state object read inside its lambda changes.
     */
    override val fineLocationGranted by derivedStateOf { hasGranted(multiplePermissionsState, ACCESS_FINE_LOCATION) }
    override val coarseLocationGranted by derivedStateOf { hasGranted(multiplePermissionsState, ACCESS_COARSE_LOCATION) }

    override val allPermissionsGranted get() = multiplePermissionsState.allPermissionsGranted
    override val shouldShowRationale get() = multiplePermissionsState.shouldShowRationale

    override fun launchPermissionCheck() {
        // Builds a permission-to-granted map in the same shape the request callback receives. For
        // example, coarse true and fine false meets COARSE but not FINE.
        val result = multiplePermissionsState.permissions.associate { it.permission to it.status.isGranted }

        if (minimumPermissionLevel.isFulfilledBy(result)) {
            askLocation.launch()
        } else {
            multiplePermissionsState.launchMultiplePermissionRequest()
        }
    }

    private fun hasGranted(permissionsState: MultiplePermissionsState, permission: String): Boolean {
        // A permission missing from the list counts as not granted.
        return permissionsState.permissions.firstOrNull { it.permission == permission }?.status?.isGranted ?: false
    }

}
