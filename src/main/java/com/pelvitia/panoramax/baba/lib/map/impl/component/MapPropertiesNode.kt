/*
 * Applies a stored camera position and UI settings to a MapLibre map as a MapNode, and relays map
 * events back out. onAttachedSource pushes the camera and settings onto the map.
 * onAttachedListener registers three listeners, and onRemovedListener unregisters those same
 * instances, which is why they are kept in fields. Camera-idle events flow to onCameraChange and
 * to the optional MapListeners callbacks.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component

import com.pelvitia.panoramax.baba.lib.map.impl.extension.toMapLibre
import com.pelvitia.panoramax.baba.lib.map.impl.extension.toModel
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode
import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapListeners
import com.pelvitia.panoramax.baba.lib.map.impl.model.Settings
import com.pelvitia.panoramax.baba.lib.map.impl.model.toMapPoint
import org.maplibre.android.maps.MapLibreMap

class MapPropertiesNode(
    val map: MapLibreMap,
    private var cameraPosition: CameraPosition,
    mapListeners: MapListeners,
    private var settings: Settings,
    onCameraChange: (CameraPosition) -> Unit,
) : MapNode {
    /**
     * When camera movement stops, reads the map's current camera and reports it to onCameraChange
     * and, if set, to onCameraIdle.
     */
    private val onCameraIdleListener =
        MapLibreMap.OnCameraIdleListener {
            val orientation = map.cameraPosition.toModel()
            onCameraChange.invoke(orientation)
            mapListeners.onCameraIdle?.invoke(orientation)
        }

    /**
     * Forwards a start only when the reason equals REASON_API_GESTURE. Any other reason is
     * ignored.
     */
    private val onCameraMoveStartedListener =
        MapLibreMap.OnCameraMoveStartedListener { reason ->
            if (reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
                mapListeners.onCameraMoveStarted?.invoke()
            }
        }

    private val onMapClickListener =
        MapLibreMap.OnMapClickListener { latLng ->
            mapListeners.onMapClick?.invoke(latLng.toMapPoint())
            // Returning true reports the click to MapLibre as consumed.
            true
        }

    override fun onAttachedSource() {
        // Caps the map's maximum zoom preference at 20.
        map.setMaxZoomPreference(20.0)
        map.cameraPosition = cameraPosition.toMapLibre()
        onUpdateSettings(settings)
    }

    override fun onAttachedListener() {
        map.addOnCameraIdleListener(onCameraIdleListener)
        map.addOnCameraMoveStartedListener(onCameraMoveStartedListener)
        map.addOnMapClickListener(onMapClickListener)
    }

    override fun onRemovedListener() {
        map.removeOnCameraIdleListener(onCameraIdleListener)
        map.removeOnCameraMoveStartedListener(onCameraMoveStartedListener)
        map.removeOnMapClickListener(onMapClickListener)
    }

    /**
     * Stores the settings and copies each flag onto the map's uiSettings. onAttachedSource also
     * calls this, so initial and later settings take the same path.
     */
    fun onUpdateSettings(settings: Settings) {
        this.settings = settings
        map.uiSettings.apply {
            isScrollGesturesEnabled = settings.isScrollGesturesEnabled
            isRotateGesturesEnabled = settings.isRotateGesturesEnabled
            isTiltGesturesEnabled = settings.isTiltGesturesEnabled
            isZoomGesturesEnabled = settings.isZoomGesturesEnabled
            isDoubleTapGesturesEnabled = settings.isDoubleTapGesturesEnabled
            isQuickZoomGesturesEnabled = settings.isQuickZoomGesturesEnabled
            isCompassEnabled = settings.isCompassEnabled
            // Compass image, fade and margins change only for non-null values, so a null leaves
            // the map's previous value in place.
            settings.compassImage?.let {
                compassImage = it
                setCompassFadeFacingNorth(settings.compassFadeFacingNorth)
            }
            settings.compassPaddings?.let {
                setCompassMargins(it.start, it.top, it.end, it.bottom)
            }

            isLogoEnabled = settings.isLogoEnabled
            isAttributionEnabled = settings.isAttributionEnabled
        }
    }

    /**
     * Only records the position. The map camera is moved from it in onAttachedSource, not here.
     */
    fun onUpdateCamera(cameraPosition: CameraPosition) {
        this.cameraPosition = cameraPosition
    }
}
