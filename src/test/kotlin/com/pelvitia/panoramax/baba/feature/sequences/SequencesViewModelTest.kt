/*
 * Drives the sequences list view model, built by Koin, on a real store. Tests pick or create
 * sequences, call the selection, delete and send handlers, then wait on uiState, the emitted
 * events or the statuses SequenceApi reports. Each test starts Koin itself, so device state such
 * as Wi-Fi and battery can be set first; tearDown stops it. The send test signs in against the
 * LocalServer that the class starts once.
 */
package com.pelvitia.panoramax.baba.feature.sequences

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.login
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.photo
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.present
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.waitFor
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit.waitUntil
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesEvent
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesViewModel
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The sequences list as Koin builds its view model, on a real database and the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SequencesViewModelTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    /**
     * viewModelScope dispatches on Main; Unconfined runs those coroutines on the calling thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        // Stopping Koin lets the next test call start again; resetMain undoes the swap made in
        // setUp.
        stopKoin()
        Dispatchers.resetMain()
    }

    /**
     * The view model gets an empty SavedStateHandle.
     */
    private fun Koin.viewModel() = get<SequencesViewModel> { parametersOf(SavedStateHandle()) }

    @Test
    fun pickedPhotosBecomeASequenceListedWithStatusCountAndMissingLocation() = runBlocking {
        val viewModel = SequencesTestKit.start(context).viewModel()
        coroutineScope {
            // Reading uiState.value does not subscribe, so a collector is held while the test
            // polls it.
            launch { viewModel.uiState.collect {} }
            // The paged list is presented inside this scope, so cancelChildren below stops it too.
            val list = present(viewModel.sequencesPagingData)
            viewModel.onPhotoPicked(listOf(photo(context, "a.jpg", 48.85), photo(context, "b.jpg", null)))
            // The sequence row comes first, its photos just after, then its status leaves Waiting
            // once the photos are stored.
            val sequence = waitFor {
                // The wait needs a single row that holds both photos and whose status has left
                // Waiting.
                list().singleOrNull()?.takeIf { it.totalPhotos == 2 && it.publishStatus != SequencePublishStatusUiModel.Waiting }
            }
            // One of the two photos has no position: 1 of 2 gives 50.
            assertEquals(50, sequence.missingLocationPercent)
            assertEquals(SequencePublishStatusUiModel.NotSubmitted, sequence.publishStatus)
            waitUntil { viewModel.uiState.value.canSend }
            // coroutineScope waits for its children, so the collectors are cancelled before it can
            // return.
            coroutineContext.cancelChildren()
        }
    }

    @Test
    fun selectThenDeleteSequences() = runBlocking {
        val koin = SequencesTestKit.start(context)
        val sequenceApi = koin.get<SequenceApi>()
        sequenceApi.createSequence(listOf(photo(context, "a.jpg", 48.85))).getOrThrow()
        sequenceApi.createSequence(listOf(photo(context, "b.jpg", 48.86))).getOrThrow()
        // The two ids come in the order the store lists them; the test only needs them to differ.
        val (first, second) = sequenceApi.observeSequencesWithPhotos().first().map { it.id }
        val viewModel = koin.viewModel()
        coroutineScope {
            launch { viewModel.uiState.collect {} }
            // The long click turns on multiple selection with the first sequence selected; the
            // click with true then adds the second.
            viewModel.onSequenceLongClick(first)
            waitUntil { viewModel.uiState.value.selectionMultipleEnable }
            viewModel.onSequenceClick(true, second)
            waitUntil { viewModel.uiState.value.sequenceIdsSelected == setOf(first, second) }
            viewModel.onSequencesDeleteClick()
            waitUntil { viewModel.uiState.value.dialogState == SequencesDialogState.DeleteSequences }
            viewModel.onConfirmDeleteSequences()
            waitUntil { viewModel.uiState.value.dialogState == SequencesDialogState.Closed }
            // After the confirmed delete, the selection is empty and no sequence remains in the
            // store.
            assertTrue(viewModel.uiState.value.sequenceIdsSelected.isEmpty())
            assertTrue(sequenceApi.observeSequencesWithPhotos().first().isEmpty())
            coroutineContext.cancelChildren()
        }
    }

    @Test
    fun sendAsksForLoginThenSelectedAndAllSequencesReachTheServer() = runBlocking {
        // The device state is set before Koin and the view model exist.
        SequencesTestKit.wifiAndBattery(context)
        val koin = SequencesTestKit.start(context)
        val sequenceApi = koin.get<SequenceApi>()
        sequenceApi.createSequence(listOf(photo(context, "a.jpg", 48.85))).getOrThrow()
        sequenceApi.createSequence(listOf(photo(context, "b.jpg", 48.86))).getOrThrow()
        val (first, second) = sequenceApi.observeSequencesWithPhotos().first().map { it.id }
        val viewModel = koin.viewModel()
        // Reads the stored status straight from SequenceApi, blocking until its first emission.
        fun status(id: String) = runBlocking { sequenceApi.observeSequencesWithPhotos().first().single { it.id == id }.publishStatus }
        coroutineScope {
            launch { viewModel.uiState.collect {} }
            val events = mutableListOf<SequencesEvent>()
            launch { viewModel.event.toList(events) }
            // Nothing selected: the send covers every sequence, and asks for a login first.
            koin.get<LoginApi>().clear()
            viewModel.onSendSequencesClick()
            waitUntil { viewModel.uiState.value.dialogState == SequencesDialogState.SendAllSequences }
            viewModel.onConfirmSendAllSequences()
            waitUntil { SequencesEvent.AuthenticationRequired in events }
            // The refused send leaves the first sequence NotSubmitted.
            assertEquals(SequenceDso.PublishStatusDso.NotSubmitted, status(first))

            // Once signed in, a long click selects only the first sequence, so the dialog asks to
            // send just the selection.
            login(koin, server)
            viewModel.onSequenceLongClick(first)
            viewModel.onSendSequencesClick()
            waitUntil { viewModel.uiState.value.dialogState == SequencesDialogState.SendSequences }
            viewModel.onConfirmSendSequences()
            // Only the selected sequence moves to WaitingForProcess; the second stays
            // NotSubmitted.
            waitUntil { status(first) == SequenceDso.PublishStatusDso.WaitingForProcess }
            assertEquals(SequenceDso.PublishStatusDso.NotSubmitted, status(second))
            // The selection is empty after that send, so the next send click opens the send-all
            // dialog, which also reaches the second sequence.
            viewModel.onSendSequencesClick()
            waitUntil { viewModel.uiState.value.dialogState == SequencesDialogState.SendAllSequences }
            viewModel.onConfirmSendAllSequences()
            waitUntil { status(second) == SequenceDso.PublishStatusDso.WaitingForProcess }
            coroutineContext.cancelChildren()
        }
    }

    companion object {
        private lateinit var server: LocalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // One server for the whole class, started before the first test.
            server = LocalServer.start().also { it.pointAppHere() }
        }

        /**
         * Runs after the last test and stops the shared server.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
