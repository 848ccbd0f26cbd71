/*
 * Previews CameraExtensionIcon in HDR mode on a dark background, with its flags true and false and
 * an empty callback.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, backgroundColor = 0xFF2B2520)
@Composable
private fun CameraExtensionIconPreview() {
    CameraExtensionIcon(CameraExtensionModeValue.HDR, Modifier, true, false, {})
}
