/*
 * Gives Compose callers a PermissionState for posting notifications on any Android version,
 * reporting the grant result through the callback.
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
fun rememberNotificationPermission(onPermissionResult: (Boolean) -> Unit): PermissionState =
    when {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu); earlier versions
        // need no request, so the callback simply receives true.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS, onPermissionResult)
        else -> AlwaysGrantedPermission(onPermissionResult)
    }
