/*
 * Draws the map screen from MapUiState and OsmLinkUiState, and reports camera and tap events back
 * through the caller's callbacks. One remembered MapState is shared by the idle callback and by
 * the camera effects, which move the camera to an OSM-link target or to the selected photo. Layers
 * are added only when they appear in uiState.mapLayers: public Panoramax sequences, the user's
 * instance sequences and local sequences. The OSM-link symbols are always added, and the user
 * location only when displayUserLocation is true. Single-photo taps go to onMarkerPhotoClick with
 * an owner flag, and multi-photo taps go through photosClickHandler.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.domain.model.BoundingBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoCandidate
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.OsmLinkUiState
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toMapPoint
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toMapPointWithProperties
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toMapStyle
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmLinkStepUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.Location
import com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax.SequencesInPanoramax
import com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax.UserSequencesInPanoramax
import com.pelvitia.panoramax.baba.lib.map.impl.component.sequence.MySequence
import com.pelvitia.panoramax.baba.lib.map.impl.extension.toMapPaddingValues
import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPhotoHit
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.Settings
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapState

import kotlin.math.max
import kotlinx.collections.immutable.toImmutableList

/**
 * Spacing passed to Location; the three zoom values are the floors and the fallback used by the
 * camera effects below.
 */
private const val DISTANCE_BETWEEN_LOCATIONS_IN_METER = 20
private const val ZOOM_PHOTO = 17.0
private const val ZOOM_LINK_TARGET = 18.0
private const val ZOOM_DEFAULT = 12.0

@Suppress("LongMethod")
@Composable
fun MapContent(
    uiState: MapUiState,
    cameraPadding: PaddingValues,
    displayUserLocation: Boolean,
    onCameraTrackingChanged: (Boolean) -> Unit,
    onGpsStatusChanged: (Boolean) -> Unit,
    onMarkerPhotoClick: (Boolean, String, String) -> Unit,
    modifier: Modifier = Modifier,
    osmLinkUiState: OsmLinkUiState = OsmLinkUiState.start(),
    onOsmElementClick: (String) -> Unit = {},
    onLocalMarkerPhotoClick: ((String, String) -> Unit)? = null,
    onPhotosClick: (LatLng, List<PhotoCandidate>) -> Unit = { _, _ -> },
    onCameraIdle: (Double, BoundingBox) -> Unit = { _, _ -> },
) {
    // Remembered so the idle callback, the effects and the layers all use the same MapState across
    // recompositions.
    val mapState = remember { MapState(true) }
    val density = LocalDensity.current
    // Read through state so a handler built in an earlier composition still sees the current link
    // step.
    val isSelectingPhotos by rememberUpdatedState(osmLinkUiState.step == OsmLinkStepUiModel.SELECTING_PHOTOS)
    // Keeps the newest onPhotosClick for handlers that captured an older one.
    val currentOnPhotosClick by rememberUpdatedState(onPhotosClick)

    // While photos are being selected, a tap on photos hands them to onPhotosClick and is consumed.
    fun photosClickHandler(isUserOwner: Boolean): (MapPoint, List<MapPhotoHit>) -> Boolean = { tap, hits ->
        if (isSelectingPhotos) {
            // Each hit becomes a PhotoCandidate carrying the layer's owner flag, and the tap point
            // becomes a LatLng; outside selection nothing is called and false is returned.
            currentOnPhotosClick(
                LatLng(tap.latitude, tap.longitude),
                hits.map { hit ->
                    PhotoCandidate(
                        id = hit.photoId,
                        sequenceId = hit.sequenceId,
                        location = LatLng(hit.point.latitude, hit.point.longitude),
                        isUserOwner = isUserOwner,
                    )
                },
            )
        }
        isSelectingPhotos
    }

    MapCompose(
        modifier = modifier,
        mapStyle = uiState.mapStyle.toMapStyle(),
        mapState = mapState,
        settings = Settings(isLogoEnabled = false, isAttributionEnabled = false),
        onCameraIdle = remember(onCameraIdle, mapState) {
            { position: CameraPosition ->
                val zoom = position.zoom
                // Either value may be null; then nothing is reported. Bounds map south/west to the
                // minimums and north/east to the maximums.
                val bounds = mapState.getVisibleBounds()
                if (zoom != null && bounds != null) {
                    onCameraIdle(
                        zoom,
                        BoundingBox(
                            minLatitude = bounds.south,
                            minLongitude = bounds.west,
                            maxLatitude = bounds.north,
                            maxLongitude = bounds.east,
                        ),
                    )
                }
            }
        },
    ) {
        // Fly the camera to a link-flow target, once per target token.
        LaunchedEffect(osmLinkUiState.cameraTarget?.token) {
            // Keyed on the token, so a new token re-runs this even when the location is unchanged;
            // a null target does nothing.
            val target = osmLinkUiState.cameraTarget ?: return@LaunchedEffect
            // The camera never zooms out here: at zoom 15 it flies at max(15, 18) = 18, at 19 it
            // stays at 19, and with no position it uses 18.
            val zoom = mapState.cameraPosition?.zoom ?: ZOOM_LINK_TARGET
            mapState.animateCameraNewCenter(target.location.toMapPoint(), max(zoom, ZOOM_LINK_TARGET))
        }
        // Centre the camera on the selected photo, zooming in to at least ZOOM_PHOTO.
        LaunchedEffect(uiState.photoSelected, cameraPadding) {
            // Keyed on padding too, so a padding change re-centres the same photo with the new
            // insets.
            val photo = uiState.photoSelected ?: return@LaunchedEffect
            // A missing position counts as Double.MAX_VALUE, so it falls to the else branch: zoom
            // 14 gives 17, zoom 19 stays 19, and no position at all gives ZOOM_DEFAULT (12).
            val targetZoom = if ((mapState.cameraPosition?.zoom ?: Double.MAX_VALUE) < ZOOM_PHOTO) {
                ZOOM_PHOTO
            } else {
                mapState.cameraPosition?.zoom ?: ZOOM_DEFAULT
            }
            // A photo without a location selects nothing to fly to.
            photo.location?.let { place ->
                mapState.animateCameraNewCenter(
                    center = place.toMapPoint(),
                    zoom = targetZoom,
                    paddingValues = cameraPadding.toMapPaddingValues(density),
                )
            }
        }
        // Public Panoramax sequences; the user id is only passed when the user-instance layer is on.
        if (uiState.mapLayers.contains(MapLayerUiModel.PANORAMAX)) {
            // zIndex 0 draws it beneath the user and local layers at 1; taps here report false as
            // the owner flag.
            SequencesInPanoramax(
                zIndex = 0,
                sequenceIdSelected = uiState.photoSelected?.sequenceId,
                photoIdSelected = uiState.photoSelected?.id,
                userId = uiState.userId.takeIf {
                    // With USER_INSTANCE off, userId becomes null even if the state holds one.
                    MapLayerUiModel.USER_INSTANCE in uiState.mapLayers
                },
                onClickPhoto = { id, sequenceId ->
                    onMarkerPhotoClick(false, sequenceId, id)
                },
                onClickPhotos = photosClickHandler(isUserOwner = false),
            )
        }
        // Drawn at the same zIndex as local sequences; taps report true as the owner flag.
        if (uiState.mapLayers.contains(MapLayerUiModel.USER_INSTANCE)) {
            // The layer is driven by the user's id and instance URL taken from state.
            UserSequencesInPanoramax(
                zIndex = 1,
                sequenceIdSelected = uiState.photoSelected?.sequenceId,
                photoIdSelected = uiState.photoSelected?.id,
                userId = uiState.userId,
                userInstanceUrl = uiState.userInstanceUrl,
                onClickPhoto = { id, sequenceId ->
                    onMarkerPhotoClick(true, sequenceId, id)
                },
                onClickPhotos = photosClickHandler(isUserOwner = true),
            )
        }
        // Local sequences render one MySequence each, built from their photos' points.
        if (uiState.mapLayers.contains(MapLayerUiModel.LOCAL)) {
            // A sequence is marked selected when its id matches the selected photo's sequence id.
            uiState.sequences.forEach { sequence ->
                MySequence(
                    id = sequence.id,
                    points = sequence.photos.map { photo -> photo.toMapPointWithProperties() }
                        .toImmutableList(),
                    selected = sequence.id == uiState.photoSelected?.sequenceId,
                    photoIdSelected = uiState.photoSelected?.id,
                    zIndex = 1,
                    onClick = { element ->
                        val photo = element.toPhotoUiModel()
                        if (onLocalMarkerPhotoClick != null) {
                            // A supplied local handler takes precedence and receives only sequence
                            // and photo ids.
                            onLocalMarkerPhotoClick(photo.sequenceId, photo.id)
                        } else {
                            // Without a local handler, local taps are reported like owned photos.
                            onMarkerPhotoClick(true, photo.sequenceId, photo.id)
                        }
                    },
                )
            }
        }
        // Linked-photo badges + OSM-element pins, rendered above the photo layers.
        OsmLinkMapSymbols(
            linkedPhotos = osmLinkUiState.linkedPhotos,
            selectedPhotos = osmLinkUiState.selectedPhotos,
            elements = osmLinkUiState.elements,
            onElementClick = onOsmElementClick,
        )
        // Location is composed only when requested; its tracking changes are forwarded unchanged.
        if (displayUserLocation) {
            Location(
                distanceBetweenLocationsInMeter = DISTANCE_BETWEEN_LOCATIONS_IN_METER,
                isLocationTracking = uiState.isLocationTracking,
                onCameraTrackingChanged = { tracking ->
                    onCameraTrackingChanged(tracking)
                },
                onGpsStatusChanged = onGpsStatusChanged,
            )
        }
    }
}

/**
 * Preview uses the starting UI state, no padding, no user location and no-op callbacks.
 */
@PreviewLightDark
@Composable
private fun MapContentPreview() {
    AppTheme {
        MapContent(
            uiState = MapUiState.start(),
            cameraPadding = PaddingValues(0.dp),
            displayUserLocation = false,
            onCameraTrackingChanged = {},
            onGpsStatusChanged = {},
            onMarkerPhotoClick = { _, _, _ -> },
        )
    }
}
