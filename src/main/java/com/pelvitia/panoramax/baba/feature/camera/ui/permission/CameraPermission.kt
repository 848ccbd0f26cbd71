/*
 * Shows the given content only once camera access, plus storage write access below API 29, is
 * granted, requesting them on entry and offering a retry button otherwise.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.permission

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.pelvitia.panoramax.baba.feature.camera.ui.component.DeniedSection

@OptIn(ExperimentalPermissionsApi::class)
@Composable
 fun CameraPermission(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val permissions = mutableListOf(Manifest.permission.CAMERA)

    // Below API 29 the list holds two permissions; on newer devices it holds only CAMERA.
    if (Build.VERSION.SDK_INT < 29) {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    val permissionState = rememberMultiplePermissionsState(
        permissions = permissions,
        onPermissionsResult = { }
    )

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Content stays hidden until every listed permission is granted.
        if(permissionState.allPermissionsGranted){
            content()
        }else{
            DeniedSection(onClick = { permissionState.launchMultiplePermissionRequest() })
        }
    }
    // The Unit key asks once when this enters composition, not on each recomposition; later
    // requests come only from the denied section's click.
    LaunchedEffect(Unit) {
        permissionState.launchMultiplePermissionRequest()
    }
}
