/*
 * Creates one MapView per composition after initializing MapLibre, then ties that view and a
 * MapApplier to the host lifecycle and to system memory signals. Lifecycle observers forward
 * resume and pause to the applier, and start, resume, pause and stop to the view. Low-memory
 * callbacks reach the view through ComponentCallbacks2. Observers are re-registered whenever the
 * context, lifecycle or view changes, while final teardown runs once, when the composable leaves
 * composition.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.lifecycle

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapApplier
import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView

@Composable
public fun rememberMapView(isTextureModifiable: Boolean): MapView {
    val context = LocalContext.current
    // MapLibre must be initialized before a MapView is constructed; this call runs on every
    // recomposition, not only the first.
    MapLibre.getInstance(context)

    // Keyless remember: the view is built once, so later changes to isTextureModifiable or the
    // context do not rebuild it.
    return remember {
        MapView(
            context,
            MapLibreMapOptions.createFromAttributes(context)
                .textureMode(isTextureModifiable),
        )
    }
}

@Composable
internal fun MapLifecycle(
    mapView: MapView,
    mapApplier: MapApplier,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // If any key changes, the old observers and callbacks are removed and new ones are registered
    // against the new lifecycle and context.
    DisposableEffect(
        context,
        lifecycle,
        mapView,
    ) {
        val mapViewLifecycleObserver = mapView.lifecycleObserver()
        val mapLifecycleObserver = mapApplier.lifecycleObserver()
        val callbacks = mapView.componentCallbacks2()

        // A lifecycle that is already started or resumed replays the missed events to a newly
        // added observer, so the view still receives onStart and onResume.
        lifecycle.addObserver(mapLifecycleObserver)
        lifecycle.addObserver(mapViewLifecycleObserver)
        context.registerComponentCallbacks(callbacks)

        onDispose {
            lifecycle.removeObserver(mapLifecycleObserver)
            lifecycle.removeObserver(mapViewLifecycleObserver)
            context.unregisterComponentCallbacks(callbacks)
        }
    }

    // The Unit key makes this dispose only when MapLifecycle leaves composition; it does not run
    // when the first effect's keys change. The applier is torn down before the child views are
    // removed and the view is destroyed.
    DisposableEffect(Unit) {
        onDispose {
            mapApplier.onLifecycleDestroy()
            mapView.removeAllViews()
            mapView.onDestroy()
        }
    }
}

private fun MapApplier.lifecycleObserver(): LifecycleEventObserver =
    LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> onLifecycleResume()
            Lifecycle.Event.ON_PAUSE -> onLifecyclePause()
            Lifecycle.Event.ON_CREATE -> { }
            Lifecycle.Event.ON_START -> { }
            Lifecycle.Event.ON_STOP -> { }
            Lifecycle.Event.ON_DESTROY -> { }
            Lifecycle.Event.ON_ANY -> error("event unknown")
        }
    }

private fun MapView.lifecycleObserver(): LifecycleEventObserver =
    LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_CREATE -> { }
            Lifecycle.Event.ON_DESTROY -> { }
            Lifecycle.Event.ON_ANY -> error("event unknown")
        }
    }

@Suppress("MagicNumber")
private fun MapView.componentCallbacks2(): ComponentCallbacks2 =
    object : ComponentCallbacks2 {
        override fun onConfigurationChanged(config: Configuration) = Unit

        override fun onLowMemory() {
            this@componentCallbacks2.onLowMemory()
        }

        // Only RUNNING_LOW and RUNNING_CRITICAL are treated as low memory; every other trim level
        // is ignored.
        override fun onTrimMemory(level: Int) {
            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
                -> this@componentCallbacks2.onLowMemory()
            }
        }
    }
