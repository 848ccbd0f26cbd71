/*
 * Connects Compose state to a MapPropertiesNode. The node is built once from the initial values,
 * and later settings or camera changes reach it through its update callbacks.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.pelvitia.panoramax.baba.lib.map.impl.component.MapPropertiesNode
import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapListeners
import com.pelvitia.panoramax.baba.lib.map.impl.model.Settings

@Composable
internal fun MapUpdater(
    initCameraPosition: CameraPosition,
    settings: Settings,
    mapListeners: MapListeners,
) {
    val cameraPositionState =
        rememberSaveable {
            mutableStateOf(initCameraPosition)
        }

    // The cast requires this composable to run under a MapApplier; otherwise it throws.
    val mapApplier =
        currentComposer.applier as MapApplier

    // Each set block runs on insertion and again whenever its value differs from the last
    // composition. A camera change the node reports through onCameraChange is written into the
    // state and comes back through onUpdateCamera.
    ComposeNode<MapPropertiesNode, MapApplier>(
        factory = {
            MapPropertiesNode(
                map = mapApplier.map,
                cameraPosition = cameraPositionState.value,
                mapListeners = mapListeners,
                settings = settings,
                onCameraChange = { cameraPositionState.value = it },
            )
        },
        update = {
            set(settings) {
                this.onUpdateSettings(it)
            }
            set(cameraPositionState.value) {
                this.onUpdateCamera(it)
            }
        },
    )
}
