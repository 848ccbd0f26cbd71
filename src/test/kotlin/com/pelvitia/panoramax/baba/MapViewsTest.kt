/*
 * Drives MainActivity under Robolectric with native graphics through Compose semantics matchers
 * and hand-built touch events, checking the camera's map thumbnail, the photo viewer reached from
 * the map, and the location-settings prompts. The companion's class setup starts the local server
 * and points the app at it before any test. Each test grants permissions in grantLocation, then
 * calls start, which stores the scenario that tearDown later closes before stopping Koin. The
 * helpers share that scenario and the compose rule: click and mapView wait through eventually,
 * onActivity runs code on the activity, and tap sends touches through the window's decor view.
 */
package com.pelvitia.panoramax.baba

import com.pelvitia.panoramax.baba.lib.map.views
import com.pelvitia.panoramax.baba.lib.map.map
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PointF
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import com.pelvitia.panoramax.baba.lib.ssot.PhotoProvider
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.ashampoo.kim.Kim
import com.ashampoo.kim.common.convertToPhotoMetadata
import com.ashampoo.kim.format.tiff.constant.GpsTag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import standin.camera.StandInMediaStore
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Point
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.playservices.LocationSettingsDialog
import stubs.server.LocalServer

/** The map, the camera's map thumbnail and the 360° viewer from the app's start, with location on or off. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MapViewsTest {
    /**
     * An empty rule launches nothing; start launches the activity through ActivityScenario, and
     * the rule finds the Compose content inside it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each access reads the application Robolectric set up for the running test.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by start, so a test that never calls start makes tearDown throw on this
     * uninitialized lateinit.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Runs before each test, so every launch sees location and camera granted; the location-off
     * test disables location in settings instead.
     */
    @Before
    fun grantLocation() = shadowOf(context).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
    )

    @After
    fun tearDown() {
        scenario.close()
        // Clears the global Koin context, so the next test's app start can start Koin again.
        stopKoin()
    }

    @Test
    fun theCameraThumbnailTakesAManualLocationAndDirectionAndKeepsItsMapStyle() {
        Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
        start(launcher())
        click(hasContentDescription(context.getString(R.string.common_open_camera_a11y)))
        val thumbnail = mapView()
        // The tap points below are fractions of the thumbnail's size, so it must already be laid
        // out.
        assertTrue(thumbnail.width > 0 && thumbnail.height > 0)
        tap(thumbnail, PointF(thumbnail.width / 2f, thumbnail.height / 2f))
        click(hasContentDescription(context.getString(R.string.camera_map_expand_a11y)))
        // The quarter point's coordinates are read from the projection before the tap, so the
        // expected location matches the camera at that moment; on a 400×300 px map the point is
        // (100, 75).
        val point = PointF(thumbnail.width / 4f, thumbnail.height / 4f)
        val location = thumbnail.map().projection.fromScreenLocation(point)
        tap(thumbnail, point)
        // onNode needs exactly one node defining SetProgress; the action sets it to 90.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(90f) }
        click(hasText(context.getString(R.string.sequence_detail_update_photo_direction_dialog_confirm)))
        val style = thumbnail.map().style!!
        // single throws unless the marker source holds exactly one feature.
        val marker = style.getSourceAs<GeoJsonSource>("symbol_source_id_MARKER_POSITION_PHOTO_ID")!!.querySourceFeatures(null).single()
        assertEquals(Point.fromLngLat(location.longitude, location.latitude), marker.geometry())
        // Within 1° of the 90 set on the slider.
        assertEquals(90f, style.getLayerAs<SymbolLayer>("symbol_layer_id_MARKER_POSITION_PHOTO_ID")!!.getIconRotate().value, 1f)
        // The next photo carries them in its EXIF.
        click(hasContentDescription(context.getString(R.string.camera_mode_photo_a11y)))
        val sequenceApi = GlobalContext.get().get<SequenceApi>()
        var photo: String? = null
        // Polls until the first sequence has a first photo with an HD uri; the lambda stores that
        // uri in photo as its side effect.
        eventually { photo = runBlocking { sequenceApi.observeSequencesWithPhotos().first() }.firstOrNull()?.photos?.firstOrNull()?.uriHd; photo != null }
        val exif = Kim.readMetadata(context.contentResolver.openInputStream(Uri.parse(photo))!!.use { it.readBytes() })!!
        val gps = exif.convertToPhotoMetadata().gpsCoordinates!!
        // A 1e-5° tolerance, since EXIF keeps GPS coordinates as rationals rather than exact
        // doubles.
        assertEquals(location.latitude, gps.latitude, 1e-5)
        assertEquals(location.longitude, gps.longitude, 1e-5)
        assertEquals(90.0, exif.findDoubleValue(GpsTag.GPS_TAG_GPS_IMG_DIRECTION)!!, 1.0)

        click(hasContentDescription("Switch map style"))
        click(hasText(context.getString(R.string.style_open_street_map)))
        click(hasText(context.getString(R.string.map_style_confirm)))
        // The style is swapped asynchronously, so it is polled rather than checked at once.
        eventually { thumbnail.map().style!!.uri == MapStyle.OPEN_STREET_MAP.uri }
        // Kept: the camera opened again shows it.
        onActivity { it.onBackPressed() }
        click(hasContentDescription(context.getString(R.string.common_open_camera_a11y)))
        // mapView is looked up again because reopening the camera builds a new MapView.
        eventually { mapView().map().style!!.uri == MapStyle.OPEN_STREET_MAP.uri }
    }

    @Test
    fun theViewerOfASelectedPhotoShowsTheNextAndPreviousPhotos() {
        // Milliseconds in a day.
        val day = 86_400_000L
        Robolectric.setupContentProvider(PhotoProvider::class.java, PhotoProvider.AUTHORITY)
        // Photo i sits at latitude 48.85 + i × 0.001 and time 1_600_000_000_000 + i days, so photo
        // 1 is at 48.851, one day after photo 0.
        val photos = (0..2).map { Uri.parse(SequencesTestKit.photo(context, "$it.jpg", 48.85 + it * 0.001, 1_600_000_000_000 + it * day)) }
        start(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(photos)))
        // Waits until some node shows the text "3", the count of the three shared photos.
        eventually { compose.onAllNodes(hasText("3")).fetchSemanticsNodes().isNotEmpty() }
        click(isSelectable() and hasText(context.getString(R.string.bottom_nav_map_label)))
        val map = mapView()
        // The middle photo's latitude, 48.85 + 1 × 0.001.
        val middle = LatLng(48.851, 2.35)
        map.map().cameraPosition = CameraPosition.Builder().target(middle).zoom(17.0).build()
        tap(map, map.map().projection.toScreenLocation(middle))
        // Photo 1's date, one day after the first.
        assertDateShown(1_600_000_000_000 + day)
        // In portrait the photo's sheet lies below the map, so the camera is padded at the bottom.
        eventually { map.map().cameraPosition.padding?.let { it[1] == 0.0 && it[3] > 0.0 } == true }
        // The viewer's full-screen button (unlabelled; the sheet's come after it). Full screen, the
        // arrows sit 50° (next) and 60° (previous) below the middle of the viewer's 90° wide view.
        val unlabelledButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
        compose.onAllNodes(unlabelledButton).onFirst().performClick()
        compose.waitForIdle()
        // single throws unless the window holds exactly one RelativeLayout.
        val viewer = onActivity { activity -> views(activity.window.decorView).filterIsInstance<RelativeLayout>().single() }
        // The viewer's width spans 90°, so each degree is width/90 px below the middle; on a 720
        // px wide viewer, 50° lands 400 px below the centre.
        val arrow = { degrees: Float -> PointF(viewer.width / 2f, viewer.height / 2f + degrees * viewer.width / 90f) }
        tap(viewer, arrow(50f))
        // Next from photo 1 shows photo 2, two days after the first.
        assertDateShown(1_600_000_000_000 + 2 * day)
        tap(viewer, arrow(60f))
        // Previous goes back to photo 1, then once more to photo 0.
        assertDateShown(1_600_000_000_000 + day)
        tap(viewer, arrow(60f))
        assertDateShown(1_600_000_000_000)
    }

    @Test
    fun withLocationOffTheCameraAndTheMapAskToTurnItOn() {
        val locationManager = context.getSystemService(LocationManager::class.java)!!
        // Only the location setting is off; the location permissions granted in grantLocation
        // stay.
        shadowOf(locationManager).setLocationEnabled(false)
        start(launcher())
        // The camera asks; refused, it stays usable.
        click(hasContentDescription(context.getString(R.string.common_open_camera_a11y)))
        // answer's result must be true; the camera's prompt is refused here.
        assertTrue(onActivity { LocationSettingsDialog.answer(it, turnOn = false) })
        compose.waitForIdle()
        compose.onNode(hasContentDescription(context.getString(R.string.camera_mode_photo_a11y))).assertIsDisplayed()
        onActivity { it.onBackPressed() }
        // The map asks as it opens, and again at "Center on my location": accepted, it follows the next fix.
        click(isSelectable() and hasText(context.getString(R.string.bottom_nav_map_label)))
        assertTrue(onActivity { LocationSettingsDialog.answer(it, turnOn = false) })
        click(hasContentDescription(context.getString(R.string.map_recenter_a11y)))
        assertTrue(onActivity { LocationSettingsDialog.answer(it, turnOn = true) })
        compose.waitForIdle()
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.19
            longitude = 5.72
            time = System.currentTimeMillis()
        }
        onActivity { shadowOf(it.getSystemService(LocationManager::class.java)).simulateLocation(fix) }
        // Exact LatLng equality with the simulated fix, checked by polling until the map has moved
        // there.
        eventually { mapView().map().cameraPosition.target == LatLng(45.19, 5.72) }
    }

    private fun assertDateShown(millis: Long) {
        // Formats the time as a medium localized date-time in the default zone, the text the test
        // expects to find on screen.
        val date = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(millis))
        eventually { compose.onAllNodes(hasText(date)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Waits for [condition] while the app's threads (database, DataStore, server) answer. */
    private fun eventually(condition: () -> Boolean) {
        // Up to 100 rounds of 50 ms plus an idle wait; the condition is checked before the first
        // sleep, so a condition already met returns at once.
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            compose.waitForIdle()
        }
        throw AssertionError("condition not met")
    }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /**
     * setClass keeps the intent's action, category, type and extras and only targets MainActivity.
     */
    private fun start(intent: Intent) {
        scenario = ActivityScenario.launch(intent.setClass(context, MainActivity::class.java))
        compose.waitForIdle()
    }

    private fun click(matcher: SemanticsMatcher) {
        // Waits until at least one node matches; onNode then fails if more than one does.
        eventually { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(matcher).performClick()
        compose.waitForIdle()
    }

    /**
     * scenario.onActivity runs the block on the main thread before returning, so result is set by
     * the time it is read.
     */
    private fun <T> onActivity(block: (Activity) -> T): T {
        var result: T? = null
        scenario.onActivity { result = block(it) }
        // A block that returns null also fails here through !!.
        return result!!
    }

    private fun mapView(): MapView {
        // Polls until an attached MapView exists, since maps appear asynchronously after
        // navigation.
        eventually { onActivity { activity -> views(activity.window.decorView).any { it is MapView && it.isAttachedToWindow } } }
        // When several MapViews are attached, the last one in tree order is taken.
        return onActivity { activity -> views(activity.window.decorView).filterIsInstance<MapView>().last { it.isAttachedToWindow } }
    }

    /** A finger's tap at [point] of [view], through the activity's window. */
    private fun tap(view: View, point: PointF) {
        onActivity { activity ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            // Down and up share one timestamp, making a zero-length tap.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + point.x, at[1] + point.y, 0))
            }
        }
        compose.waitForIdle()
    }

    companion object {
        /** Before App starts, so that its clients are built on the local server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start().pointAppHere()
    }
}
