/*
 * Tests MapViewModel and MapScreen with Koin building the map, ssot, remote, login, HTTP client
 * and manager modules over a real database and a LocalServer shared by the class. Each test starts
 * Koin itself, and most first create one local sequence from a generated JPEG through
 * PhotoProvider and SequenceApi. The view model is then driven inside watch, which keeps uiState
 * and event collected while the test body polls with waitUntil or waitFor. Main is Unconfined
 * during each test, so coroutines the view model starts on Main run at once on the caller. One
 * test also shows MapScreen in an activity and checks the MapLibre style and GeoJSON source for
 * the saved settings and the local photo.
 */
package com.pelvitia.panoramax.baba.feature.map

import com.pelvitia.panoramax.baba.lib.map.mapViewIn
import com.pelvitia.panoramax.baba.lib.map.map
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.ashampoo.kim.Kim
import com.ashampoo.kim.model.GpsCoordinates
import com.ashampoo.kim.model.MetadataUpdate
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.feature.map.di.mapModules
import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapEvent
import com.pelvitia.panoramax.baba.feature.map.ui.MapScreen
import com.pelvitia.panoramax.baba.feature.map.ui.MapViewModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.PhotoProvider
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.style.sources.GeoJsonSource
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** The map screen and its view models as Koin builds them, on a real database and the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // With Main Unconfined, coroutines started on Main run in place instead of waiting on the
        // looper; resetMain in tearDown undoes it.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Registers PhotoProvider under its authority, so the URIs that PhotoProvider.put hands
        // out resolve through the content resolver.
        Robolectric.setupContentProvider(PhotoProvider::class.java, PhotoProvider.AUTHORITY)
    }

    @After
    fun tearDown() {
        // Each test started its own Koin in start(), so it is stopped here before Main is reset.
        stopKoin()
        Dispatchers.resetMain()
    }

    /**
     * Returns the Koin instance, so tests fetch from it directly.
     */
    private fun start() = startKoin {
        androidContext(context)
        modules(mapModules + ssotModules + remoteModules + loginModules + httpClientModule + managerModule)
    }.koin

    /** A small JPEG taken at 48.85, 2.35. */
    private fun jpeg(): ByteArray {
        // A 64×48 RGB image with untouched, all-black pixels, encoded as JPEG by ImageIO.
        val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // Kim rewrites the metadata twice: first the taken date, then the GPS coordinates on the
        // dated bytes, so the result carries both.
        val dated = Kim.update(image.toByteArray(), MetadataUpdate.TakenDate(1_000))
        return Kim.update(dated, MetadataUpdate.GpsCoordinates(GpsCoordinates(48.85, 2.35)))
    }

    /** A local sequence of that one photo, as the picker hands it: its id and the photo's. */
    private suspend fun Koin.localPhoto(): Pair<String, String> {
        val sequenceApi = get<SequenceApi>()
        // put stores the JPEG as a.jpg under filesDir and gives what createSequence takes;
        // getOrThrow fails the test if creation fails.
        sequenceApi.createSequence(listOf(PhotoProvider.put(context.filesDir, "a.jpg", jpeg()))).getOrThrow()
        // single() holds because the database starts empty with each test, so this is its only
        // sequence.
        val sequence = sequenceApi.observeSequencesWithPhotos().first().single()
        return sequence.id to sequence.photos.single().id
    }

    /**
     * Up to 300 rounds of a main looper idle and a 50 ms delay, about 15 s; returns the first
     * non-null value.
     */
    private suspend fun <T> waitFor(value: () -> T?): T {
        repeat(300) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            delay(50)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Turns the condition into true or null, so waitFor stops once it holds.
     */
    private suspend fun waitUntil(condition: () -> Boolean) = waitFor { true.takeIf { condition() } }

    /** Collects [uiState] and the [event]s while [block] runs, handing it the events seen so far. */
    private fun <E> watch(uiState: Flow<*>, event: Flow<E>, block: suspend CoroutineScope.(List<E>) -> Unit) = runBlocking {
        // coroutineScope only returns when its children end, so cancelChildren after block is what
        // stops the endless collectors and lets watch return.
        coroutineScope {
            val events = mutableListOf<E>()
            launch { uiState.collect {} }
            // toList appends into the same list that block reads, so the block sees events as they
            // arrive.
            launch { event.toList(events) }
            block(events)
            coroutineContext.cancelChildren()
        }
    }

    @Test
    fun layersAndStyleAreSavedThenTheScreenDrawsTheLocalSequenceOnTheLocalLayer() {
        val koin = start()
        val (sequenceId, photoId) = runBlocking { koin.localPhoto() }
        val viewModel = koin.get<MapViewModel>()
        watch(viewModel.uiState, viewModel.event) {
            viewModel.onMapDatasChangedClick()
            waitUntil { viewModel.uiState.value.dialogState == MapDialogState.MapData }
            // Only the LOCAL layer and the CyclOSM style are confirmed; the wait needs both in the
            // state and the dialog closed.
            viewModel.onLayersPanoramaxVisibleConfirm(persistentSetOf(MapLayerUiModel.LOCAL))
            viewModel.onMapStyleChangedConfirm(MapStyleUiModel.CYCLOSM)
            waitUntil {
                viewModel.uiState.value.let {
                    it.mapLayers == setOf(MapLayerUiModel.LOCAL) && it.mapStyle == MapStyleUiModel.CYCLOSM &&
                        it.dialogState == MapDialogState.Closed
                }
            }
        }

        // A new screen reads both back and draws the local photo as a feature of its layer.
        val map = show()
        // The shown map's style URI must be the one MapStyle gives for CYCLOSM.
        assertEquals(MapStyle.CYCLOSM.uri, map.style!!.uri)
        // The source id is photos_source_id_ followed by the sequence id; a null filter returns
        // all its features, and each feature's "id" property is a photo id.
        val features = map.style!!.getSourceAs<GeoJsonSource>("photos_source_id_$sequenceId")!!.querySourceFeatures(null)
        assertEquals(listOf(photoId), features.map { it.getStringProperty("id") })
    }

    @Test
    fun aSelectedPhotoShowsItsStatusAndOpensItsSequenceWhileAMissingOneShowsTheError() {
        val koin = start()
        val (sequenceId, photoId) = runBlocking { koin.localPhoto() }
        val viewModel = koin.get<MapViewModel>()
        watch(viewModel.uiState, viewModel.event) { events ->
            waitUntil { viewModel.uiState.value.sequences.isNotEmpty() }
            viewModel.onMarkerPhotoClick(true, sequenceId, photoId)
            val photo = waitFor { viewModel.uiState.value.photoSelected }
            assertEquals(photoId, photo.id)
            // A local photo has no author: the sheet shows its publish status.
            assertNull(photo.author)
            assertEquals(PhotoPublishStatusUiModel.NOT_SUBMITTED, photo.publishStatus)
            // Opening the selected photo's sequence must emit GoSequence with true and that
            // sequence's id.
            viewModel.onOpenSequence(photo.isUserOwner, photo.sequenceId)
            waitUntil { MapEvent.GoSequence(true, sequenceId) in events }

            // An id that no photo has must end in UnableToGetPhoto.
            viewModel.onMarkerPhotoClick(false, sequenceId, "missing")
            waitUntil { MapEvent.UnableToGetPhoto in events }
        }
    }

    @Test
    fun recenterTurnsTrackingBackOnAndAsksForTheLocation() {
        val viewModel = start().get<MapViewModel>()
        watch(viewModel.uiState, viewModel.event) { events ->
            viewModel.onCameraTrackingChanged(false)
            waitUntil { !viewModel.uiState.value.isLocationTracking }
            viewModel.onRecenterClick()
            waitUntil { viewModel.uiState.value.isLocationTracking && MapEvent.AskForPermission in events }
        }
    }

    /** Shows the map screen in an activity and hands back its map. */
    private fun show(): MapLibreMap {
        // setup() drives the activity through create, start and resume before the screen is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MapScreen(goCamera = {}, goSequence = { _, _ -> }) }
        // Ten 50 ms steps of the looper clock, 500 ms in all, give composition and the map's style
        // time to load.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return mapViewIn(activity.window.decorView).map()
    }

    /**
     * One server for the class, started before any Koin, so the app's clients are built on its
     * address.
     */
    companion object {
        private lateinit var server: LocalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = LocalServer.start().also { it.pointAppHere() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
