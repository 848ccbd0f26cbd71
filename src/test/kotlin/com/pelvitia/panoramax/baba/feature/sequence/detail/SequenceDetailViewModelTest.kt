/*
 * Drives the sequence detail view model end to end. Each test starts Koin with the app's modules
 * and stores a real sequence through SequenceApi. It then asks Koin for the view model with a
 * SavedStateHandle naming that sequence, calls its handlers, and polls uiState, the collected
 * events or the stores behind them. withSequence fixes that order, owns the coroutine scope the
 * collectors run in and cancels them once the test body returns. One LocalServer serves the whole
 * class: it starts before any test and stops after the last.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.ashampoo.kim.Kim
import com.ashampoo.kim.common.convertToPhotoMetadata
import com.ashampoo.kim.format.tiff.constant.GpsTag
import com.ashampoo.kim.model.GpsCoordinates
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.FullScreenOverlayState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailEvent
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailViewModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.photo
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.present
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.waitFor
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.waitUntil
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.MapSettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapStyleDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoLinkRequestDso
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer

/** The sequence detail as Koin builds its view model, on a real database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SequenceDetailViewModelTest {
    /**
     * Read on each use, so it always gives the application Robolectric set up for the running
     * test.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set per test: koin in setUp, the others in withSequence, which every test goes through
     * before it reads them.
     */
    private lateinit var koin: Koin
    private lateinit var viewModel: SequenceDetailViewModel
    private lateinit var sequenceId: String
    private lateinit var photoIds: List<String>
    /**
     * Filled in emission order by the collector withSequence launches on viewModel.event; tests
     * look for an event with in, not by its position.
     */
    private val events = mutableListOf<SequenceDetailEvent>()

    @Before
    fun setUp() {
        // viewModelScope dispatches on Main, so Unconfined is swapped in before Koin or any view
        // model exists; launched coroutines then run on the calling thread.
        Dispatchers.setMain(Dispatchers.Unconfined)
        koin = SequencesTestKit.start(context)
    }

    @After
    fun tearDown() {
        // startKoin refuses to start while a Koin is running, so stopping it here lets the next
        // test's start succeed; resetMain then undoes the swap made in setUp.
        stopKoin()
        Dispatchers.resetMain()
    }

    /**
     * Null while the state is anything but Loaded, so waits built on it keep polling until the
     * detail has loaded, and dialog below is null too.
     */
    private val loaded get() = viewModel.uiState.value as? SequenceDetailUiState.Loaded

    private val dialog get() = loaded?.dialogState

    /** Opens the detail of a new local sequence made of [photos], then runs [block] on it. */
    private fun withSequence(vararg photos: String, block: suspend CoroutineScope.() -> Unit) = runBlocking {
        val sequenceApi = koin.get<SequenceApi>()
        sequenceApi.createSequence(photos.toList()).getOrThrow()
        // single() throws unless the store holds exactly one sequence, the one just created.
        val sequence = sequenceApi.observeSequencesWithPhotos().first().single()
        sequenceId = sequence.id
        photoIds = sequence.photos.map { it.id }
        // The two saved-state keys pass the new sequence id and set isUserOwner to true; Koin
        // hands the handle to the view model through parametersOf.
        viewModel = koin.get { parametersOf(SavedStateHandle(mapOf("isUserOwner" to true, "sequenceId" to sequenceId))) }
        // coroutineScope returns only after all its children end, so the collectors are cancelled
        // after block; otherwise the test would wait on them.
        coroutineScope {
            // Reading uiState.value does not subscribe, so a collector is held for the whole
            // block.
            launch { viewModel.uiState.collect {} }
            launch { viewModel.event.toList(events) }
            // Every test body starts with the state already Loaded, so its first loaded!! cannot
            // throw.
            waitUntil { loaded != null }
            block()
            coroutineContext.cancelChildren()
        }
    }

    /**
     * Reads the stored copy under filesDir/photos by name; !! fails the test when Kim finds no
     * metadata in it.
     */
    private fun exif(name: String) = Kim.readMetadata(File(context.filesDir, "photos/$name").readBytes())!!

    @Test
    fun loadsThePhotosAndOpensOneFullScreen() = withSequence(photo(context, "a.jpg", 48.85, 1_000), photo(context, "b.jpg", 48.86, 2_000)) {
        // The paged photos are checked separately, as a set, so the order the pages list them in
        // is not asserted.
        assertEquals(2, loaded!!.sequence.totalPhotos)
        val photos = present(viewModel.photosPagingData)
        assertEquals(photoIds.toSet(), waitFor { photos().takeIf { it.size == 2 } }.map { it.id }.toSet())
        // Clicking the second photo at position 1 must open the full-screen overlay on that same
        // index.
        viewModel.onPhotoClick(photoIds[1], 1)
        waitUntil { loaded!!.fullScreenOverlayState == FullScreenOverlayState.Photos(1) }
    }

    @Test
    fun renamesTheSequence() = withSequence(photo(context, "a.jpg", 48.85)) {
        viewModel.onEditNameClick()
        waitUntil { dialog == SequenceDetailDialogState.EditName }
        // The wait needs both the new name and a closed dialog, so neither change alone lets it
        // pass.
        viewModel.onEditNameConfirmed("Rue de Rivoli")
        waitUntil { loaded!!.sequence.name == "Rue de Rivoli" && dialog == SequenceDetailDialogState.Closed }
    }

    @Test
    fun deletesAPhotoThenTheSequenceAndGoesBack() = withSequence(photo(context, "a.jpg", 48.85, 1_000), photo(context, "b.jpg", 48.86, 2_000)) {
        // The long click selects the first photo, which the delete dialog then acts on.
        viewModel.onPhotoLongClick(photoIds[0])
        viewModel.onDeletePhotosClick()
        waitUntil { dialog == SequenceDetailDialogState.DeletePhotos }
        viewModel.onConfirmDeletePhotos()
        waitUntil { loaded!!.sequence.totalPhotos == 1 && dialog == SequenceDetailDialogState.Closed }
        // After the delete, the selection is emptied and multiple selection is turned off.
        assertTrue(loaded!!.photoIdsSelected.isEmpty() && !loaded!!.selectionMultipleEnable)

        // With one photo left, deleting the sequence must end in a GoBack event and an empty
        // store.
        viewModel.onSequenceDeleteClick()
        waitUntil { dialog == SequenceDetailDialogState.DeleteSequence }
        viewModel.onConfirmDeleteSequence()
        waitUntil { SequenceDetailEvent.GoBack in events }
        assertTrue(koin.get<SequenceApi>().observeSequencesWithPhotos().first().isEmpty())
    }

    @Test
    fun addsPickedPhotos() = withSequence(photo(context, "a.jpg", 48.85)) {
        // Two picked photos join the one the sequence started with: 1 + 2 = 3.
        viewModel.onPhotoPicked(listOf(photo(context, "b.jpg", 48.86), photo(context, "c.jpg", 48.87)))
        waitUntil { loaded!!.sequence.totalPhotos == 3 }
    }

    @Test
    fun directionAndLocationRewriteThePhotoExif() = withSequence(photo(context, "a.jpg", null)) {
        // The photo was made with no latitude, so its EXIF starts with no GPS position.
        val photoId = photoIds.single()
        // Opening the direction dialog at 0 and then choosing 90 must close the dialog and write
        // 90 degrees, within 0.01, as the GPS image direction tag.
        viewModel.onDirectionClick(photoId, 0f, null)
        waitUntil { dialog is SequenceDetailDialogState.Direction }
        viewModel.onDirectionChanged(photoId, 90f)
        waitUntil { dialog == SequenceDetailDialogState.Closed }
        assertEquals(90.0, exif("a.jpg").findDoubleValue(GpsTag.GPS_TAG_GPS_IMG_DIRECTION)!!, 0.01)

        viewModel.onLocationSelected(photoId, LatLng(43.3, 5.4))
        // Selecting a position only opens a confirmation dialog carrying the photo id and
        // position; the EXIF is written after onUpdatePhotoLocation.
        waitUntil { dialog == SequenceDetailDialogState.UpdateLocation(photoId, LatLng(43.3, 5.4)) }
        viewModel.onUpdatePhotoLocation(photoId, LatLng(43.3, 5.4))
        waitUntil { dialog == SequenceDetailDialogState.Closed }
        // Both sides go through latLongString, so the stored position is compared as formatted
        // text, not as raw doubles.
        assertEquals(GpsCoordinates(43.3, 5.4).latLongString, exif("a.jpg").convertToPhotoMetadata().gpsCoordinates!!.latLongString)
    }

    @Test
    fun confirmedMapStyleClosesTheDialogAndIsSaved() = withSequence(photo(context, "a.jpg", 48.85)) {
        viewModel.onMapStyleChangedClick()
        waitUntil { dialog == SequenceDetailDialogState.MapStyle }
        // The choice must show in the UI state and also be saved in MapSettingsApi as the matching
        // CYCLOSM value.
        viewModel.onMapStyleChangedConfirm(MapStyleUiModel.CYCLOSM)
        waitUntil { dialog == SequenceDetailDialogState.Closed && loaded!!.mapStyle == MapStyleUiModel.CYCLOSM }
        assertEquals(MapStyleDso.CYCLOSM, koin.get<MapSettingsApi>().observeMapStyle().first())
    }

    @Test
    fun sendAsksForLoginAndIsRefusedWhileALocationIsMissing() = withSequence(photo(context, "a.jpg", 48.85)) {
        // Clearing the login makes the first confirmed send raise AuthenticationRequired.
        koin.get<LoginApi>().clear()
        viewModel.onSendSequenceClick()
        waitUntil { dialog == SequenceDetailDialogState.SendSequences }
        viewModel.onConfirmSendSequence()
        waitUntil { SequenceDetailEvent.AuthenticationRequired in events }

        // This picked photo has no position. The next confirm is made without reopening the
        // dialog, while still signed out, and must show CanNotSend instead.
        viewModel.onPhotoPicked(listOf(photo(context, "b.jpg", null)))
        waitUntil { loaded!!.sequence.totalPhotos == 2 }
        viewModel.onConfirmSendSequence()
        waitUntil { dialog == SequenceDetailDialogState.CanNotSend }
    }

    @Test
    fun linkRequestReachesOsmAndOpensTheMapOnlyForAServerPhoto() = withSequence(photo(context, "a.jpg", 48.85)) {
        val photoId = photoIds.single()
        // With false the view model only reports the photo as not linkable. With true it stores a
        // link request in OsmApi and raises GoMapToLinkPhoto.
        viewModel.onLinkPhotoToOsmClick(photoId, false)
        waitUntil { SequenceDetailEvent.LocalPhotoNotLinkable in events }
        viewModel.onLinkPhotoToOsmClick(photoId, true)
        waitUntil { SequenceDetailEvent.GoMapToLinkPhoto in events }
        assertEquals(PhotoLinkRequestDso(photoId, sequenceId, true), koin.get<OsmApi>().observePhotoLinkRequest().first())
    }

    companion object {
        private lateinit var server: LocalServer

        /** Before App's clients are built: the instance the detail asks about is the local server. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class, so every test here shares one server.
            server = LocalServer.start().also { it.pointAppHere() }
        }

        /**
         * Runs after the last test and stops the server started in startServer.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
