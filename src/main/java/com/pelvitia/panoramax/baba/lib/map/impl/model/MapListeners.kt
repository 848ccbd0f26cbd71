/*
 * Holds optional map callbacks in Compose state, so composables reading a callback see it when it
 * is replaced; each starts as null.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class MapListeners {
    var onCameraMoveStarted: (() -> Unit)? by mutableStateOf(null)
    var onMapClick: ((MapPoint) -> Unit)? by mutableStateOf(null)
    var onCameraIdle: ((CameraPosition) -> Unit)? by mutableStateOf(null)
}
