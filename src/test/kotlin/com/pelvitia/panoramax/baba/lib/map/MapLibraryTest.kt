/*
 * Exercises the map composables inside a Robolectric ComponentActivity. show() sets the content,
 * runs the main looper, finds the MapView among the window's views and returns its MapLibreMap
 * through the MapViews helpers. settle() moves the looper clock forward so map callbacks and
 * Compose frames run, and tests call it after each change. Each test follows one path and asserts
 * on what its callbacks or the map's style received: a tap on a sequence photo, a camera move, a
 * style switch, or a location fix. tearDown destroys the activity and settles once more.
 */
package com.pelvitia.panoramax.baba.lib.map

import android.graphics.PointF
import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.Location
import com.pelvitia.panoramax.baba.lib.map.impl.component.sequence.MySequence
import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapBounds
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPointWithProperties
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapState
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapLibreMap
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Used both as the camera centre and as the position of the "tapped" photo, so a tap at the view's
 * centre lands on that photo.
 */
private val PARIS = MapPoint(48.8566, 2.3522)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapLibraryTest {
    // JUnit builds a new test instance for each test, so every test gets its own activity. setup()
    // brings it to the resumed state.
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    // Compositions left running (animations, effects) would keep frames pending past the test.
    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        settle()
    }

    // The MapView exists only after composition has run, so it is looked up after settle().
    private fun show(content: @Composable () -> Unit): MapLibreMap {
        activity.setContent(content = content)
        settle()
        return mapViewIn(activity.window.decorView).map()
    }

    // Five 50 ms steps, 250 ms of looper time in all.
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun photo(id: String, point: MapPoint) =
        MapPointWithProperties(point, JsonObject().apply { addProperty("id", id) })

    // "far" sits away from the camera centre, so a tap at the centre that reports "tapped" shows
    // the tap picked the right feature.
    private fun sequence(onClick: (MapPointWithProperties) -> Unit = {}) = @Composable {
        MySequence(
            id = "local",
            points = persistentListOf(photo("far", MapPoint(48.87, 2.37)), photo("tapped", PARIS)),
            selected = false,
            photoIdSelected = null,
            onClick = onClick,
        )
    }

    @Test
    fun tapOnAPhotoOfALocalSequenceGivesThatPhotoToTheClickHandler() {
        var clicked: MapPointWithProperties? = null
        show {
            // The camera opens at zoom 16 on PARIS in a 300 dp view.
            MapCompose(Modifier.size(300.dp), initCameraPosition = { CameraPosition(PARIS, 16.0) }, content = sequence { clicked = it })
        }
        val mapView = mapViewIn(activity.window.decorView)
        // The tap is at the exact centre of the view, where the camera's target is drawn.
        mapView.tap(PointF(mapView.width / 2f, mapView.height / 2f))

        assertEquals("tapped", clicked?.properties?.get("id")?.asString)
        // The point handed to the click handler equals PARIS within 1e-9.
        assertEquals(PARIS.latitude, clicked!!.mapPoint.latitude, 1e-9)
    }

    @Test
    fun cameraMoveReportsZoomAndVisibleBoundsAroundTheNewCenter() {
        val mapState = MapState()
        val idle = mutableListOf<Pair<Double?, MapBounds?>>()
        show {
            MapCompose(Modifier.size(300.dp), mapState = mapState, onCameraIdle = { idle += it.zoom to mapState.getVisibleBounds() }) {}
        }
        // The camera is moved through MapState, not through the map object.
        mapState.moveCameraNewCenterZoom(PARIS, 14.0)
        settle()

        // The last idle report is used, since earlier ones can come from the first camera
        // position.
        val (zoom, bounds) = idle.last()
        assertEquals(14.0, zoom!!, 1e-9)
        // The visible bounds must contain the new centre on both axes.
        assertTrue(bounds!!.south < PARIS.latitude && PARIS.latitude < bounds.north)
        assertTrue(bounds.west < PARIS.longitude && PARIS.longitude < bounds.east)
    }

    @Test
    fun styleChangeReattachesTheSequenceSourcesAndLayers() {
        // The composition reads this state, so setting it recomposes MapCompose with the new
        // style.
        val style = mutableStateOf(MapStyle.LIBERTY)
        val map = show { MapCompose(mapStyle = style.value, content = sequence()) }
        style.value = MapStyle.OPEN_STREET_MAP
        settle()

        assertEquals(MapStyle.OPEN_STREET_MAP.uri, map.style!!.uri)
        // The ids end in "local", the id given to MySequence, so these are the sequence's source
        // and its two layers on the new style.
        assertNotNull(map.style!!.getSource("photos_source_id_local"))
        assertNotNull(map.style!!.getLayer("photos_layer_id_local"))
        assertNotNull(map.style!!.getLayer("line_layer_id_local"))
    }

    @Test
    fun locationFixReachesThePositionCallback() {
        // Both location permissions are granted before the content is shown.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fixes = mutableListOf<Location>()
        show { MapCompose { Location(onPositionChange = { fixes += it }) } }

        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = PARIS.latitude
            longitude = PARIS.longitude
            time = System.currentTimeMillis()
        }
        // The shadow LocationManager hands this fix to the listeners registered with it.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        settle()

        // The last fix is checked, since the callback can receive more than one.
        assertEquals(PARIS.latitude, fixes.last().latitude, 1e-9)
        assertEquals(PARIS.longitude, fixes.last().longitude, 1e-9)
    }
}
