/*
 * Gives Compose callers one PermissionState for reading photo location metadata on any Android
 * version, with the grant result reported through the callback.
 */
package com.pelvitia.panoramax.baba.core.ui.permission

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberMediaLocationPermission(
    onPermissionResult: (Boolean) -> Unit
): PermissionState =
    when {
        // ACCESS_MEDIA_LOCATION exists only from API 29 (Q); below that no runtime grant is
        // needed, so requests answer true. SDK_INT never changes during a run, so the remembered
        // branch stays stable.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
            rememberPermissionState(
                Manifest.permission.ACCESS_MEDIA_LOCATION,
                onPermissionResult
            )
        else -> AlwaysGrantedPermission(onPermissionResult)
    }
