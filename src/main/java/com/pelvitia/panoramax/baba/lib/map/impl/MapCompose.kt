/*
 * Hosts a MapLibre MapView inside Compose and runs a second composition, driven by a MapApplier,
 * so composable content can act on the native map. MapCompose gets the map asynchronously,
 * publishes it on the MapState, and waits for the initial style to load. Only then does it build
 * the child composition under this composition's context. That child composition lives until the
 * launching coroutine is cancelled. Listener callbacks are copied into one remembered MapListeners
 * on each recomposition, and the MapState's map is cleared when the view is disposed.
 */
package com.pelvitia.panoramax.baba.lib.map.impl

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import com.pelvitia.panoramax.baba.lib.map.impl.component.MapLocalPreview
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapLifecycle
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.rememberMapView
import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapListeners
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import com.pelvitia.panoramax.baba.lib.map.impl.model.Settings
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapApplier
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapState
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapUpdater
import kotlinx.coroutines.awaitCancellation
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Composable
fun MapCompose(
    modifier: Modifier = Modifier,
    mapStyle: MapStyle = MapStyle.LIBERTY,
    mapState: MapState = MapState(),
    initCameraPosition: () -> CameraPosition = { CameraPosition() },
    settings: Settings = Settings(),
    onCameraIdle: ((CameraPosition) -> Unit)? = null,
    onCameraMoveStarted: (() -> Unit)? = null,
    onMapClick: ((MapPoint) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // In inspection mode it returns before creating any native view or coroutine, so previews draw
    // only a placeholder.
    if (LocalInspectionMode.current) {
        MapLocalPreview(modifier = modifier)
        return
    }

    val mapView: MapView =
        rememberMapView(mapState.isTextureModifiable)
    // rememberUpdatedState lets the long-lived effect and child composition read the newest
    // arguments without restarting when those arguments change.
    val currentMapStyle by rememberUpdatedState(mapStyle)
    val currentInitCameraPosition by rememberUpdatedState(initCameraPosition)
    val currentSettings by rememberUpdatedState(settings)
    val currentContent by rememberUpdatedState(content)
    val currentMapState by rememberUpdatedState(mapState)

    // Captured here so the child composition built later is linked to this one as its parent.
    val parent: CompositionContext = rememberCompositionContext()

    Surface(modifier = modifier) {
        AndroidView(factory = { mapView })
    }

    val mapListeners =
        remember {
            MapListeners()
        }
    // These are reassigned on every recomposition, so the single MapListeners instance handed to
    // MapUpdater always carries the latest callbacks.
    mapListeners.onCameraIdle = onCameraIdle
    mapListeners.onCameraMoveStarted = onCameraMoveStarted
    mapListeners.onMapClick = onMapClick

    // Keyed on Unit, so it runs once while MapCompose stays in composition, and child content
    // composes only after both the map and its first style have arrived.
    LaunchedEffect(Unit) {
        val map: MapLibreMap = mapView.awaitMap()
        currentMapState.map = map
        map.awaitInitStyle(currentMapStyle.uri)
        disposingComposition {
            newComposition(mapView, parent, map) {
                // The cast holds because newComposition always builds the composition with a
                // MapApplier.
                val mapApplier = currentComposer.applier as MapApplier

                CompositionLocalProvider {
                    val style: Style? = map.style
                    // This is true when the map has no style or its URI differs from the requested
                    // one. Because currentMapStyle is state, passing a new mapStyle recomposes
                    // this block and calls onNewStyle.
                    if (style?.uri != currentMapStyle.uri) {
                        mapApplier.onNewStyle(currentMapStyle)
                    }
                    MapUpdater(currentInitCameraPosition(), currentSettings, mapListeners)
                    MapLifecycle(mapView, mapApplier)
                    currentContent()
                }
            }
        }
    }
    // Clears the published map when the view is disposed, so MapState holders stop reaching a map
    // that is gone.
    DisposableEffect(mapView) {
        onDispose {
            currentMapState.map = null
        }
    }
}

// Keeps the composition alive until the calling coroutine is cancelled, then disposes it.
private suspend inline fun disposingComposition(factory: () -> Composition) {
    val composition = factory()
    try {
        awaitCancellation()
    } finally {
        composition.dispose()
    }
}

/**
 * Builds a composition around a MapApplier for this map and view, and sets its content at once.
 */
private fun newComposition(
    map: MapView,
    parent: CompositionContext,
    mapLibre: MapLibreMap,
    content: @Composable () -> Unit
): Composition = Composition(MapApplier(mapLibre, map), parent).apply { setContent(content) }

/**
 * Suspends until getMapAsync delivers the map and returns it.
 */
private suspend inline fun MapView.awaitMap(): MapLibreMap =
    suspendCoroutine { continuation ->
        getMapAsync(continuation::resume)
    }

/**
 * Suspends until the style at styleUrl reports it has loaded.
 */
private suspend fun MapLibreMap.awaitInitStyle(styleUrl: String) =
    suspendCoroutine { cont ->
        setStyle(styleUrl) { cont.resume(Unit) }
    }
