/*
 * Drives CameraViewModel under Robolectric, with Koin building the camera, ssot, remote, login,
 * HTTP client and manager modules, a real database, and CameraX bound to a test lifecycle owner.
 * setUp clears global state left by earlier tests (WorkManager's static instances, the camera
 * DataStore, the low brightness setting) and binds an ImageCapture. It then starts collectors of
 * uiState and event on a Main-dispatcher scope, handing each event to the screen's
 * handleCameraEvent, and waits until the state names a current sequence. Tests call view model
 * methods and then poll the state with waitUntil, which advances the main looper's clock and real
 * time together in 25 ms ticks. Photo counts are read through SequenceApi for the sequence the
 * state names.
 */
package com.pelvitia.panoramax.baba.feature.camera

import android.app.Application
import android.os.Looper
import android.provider.MediaStore
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.impl.WorkManagerImpl
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.feature.camera.di.CAMERA_DATASTORE_NAMED
import com.pelvitia.panoramax.baba.feature.camera.di.cameraModules
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraViewModel
import com.pelvitia.panoramax.baba.feature.camera.ui.handleCameraEvent
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission.LocationPermissionState
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceWithPhotosDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.camera.StandInCameraConfigProvider
import standin.camera.StandInMediaStore

/**
 * The camera's jobs through its view model as Koin builds it, a real database, and the camera
 * device stand-in behind CameraX: events are handled by the screen's own handler.
 */
private const val TICK_MS = 25L

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraViewModelTest {
    /**
     * A getter rather than a stored value, so each use reads the Application Robolectric set up
     * for the running test.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Dispatchers.Main posts to the main looper, which Robolectric only runs when it is idled, so
     * these collectors make progress only inside tick().
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * CameraX binds its use case to this owner; setUp moves it to RESUMED so the camera runs, and
     * tearDown moves it to DESTROYED.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    /**
     * Gets one entry for each launchPermissionCheck call on the permission object built in setUp;
     * tests count the calls by its size.
     */
    private val permissionChecks = mutableListOf<Unit>()
    private lateinit var koin: Koin
    private lateinit var viewModel: CameraViewModel

    @Before
    fun setUp() = runBlocking {
        // Registers StandInMediaStore under MediaStore's authority, so content resolver calls
        // aimed at MediaStore reach it.
        Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
        // The CameraX configuration is process-wide; runCatching lets setUp go on when configuring
        // it again fails in a later test.
        runCatching { ProcessCameraProvider.configureInstance(StandInCameraConfigProvider().cameraXConfig) }
        // Nulls WorkManagerImpl's two static instances by reflection, so workManagerFactory()
        // below initialises WorkManager for this test's Koin instead of reusing the previous
        // test's.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        koin = startKoin {
            androidContext(context)
            workManagerFactory()
            modules(cameraModules + ssotModules + remoteModules + loginModules + httpClientModule + managerModule)
        }.koin
        // The camera preferences outlive a test (one DataStore per process): each starts afresh.
        koin.get<DataStore<Preferences>>(named(CAMERA_DATASTORE_NAMED)).edit { it.clear() }
        // This setting is stored too, so resetting it here keeps one test's value from carrying
        // into the next.
        koin.get<SettingsApi>().setLowBrightness(false)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // getInstance returns a future; the wait ticks until it is done, so get() returns at once
        // instead of blocking the thread.
        val provider = ProcessCameraProvider.getInstance(context).also { waitUntil { it.isDone } }.get()
        val imageCapture = ImageCapture.Builder().build()
        // The same imageCapture is passed to handleCameraEvent below, so capture events use this
        // bound back-camera instance.
        provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, imageCapture)
        viewModel = koin.get()
        // Reports every location permission as granted with no rationale, and records each request
        // for a check.
        val permission = object : LocationPermissionState {
            override fun launchPermissionCheck() {
                permissionChecks += Unit
            }
            override val fineLocationGranted = true
            override val coarseLocationGranted = true
            override val allPermissionsGranted = true
            override val shouldShowRationale = false
        }
        // Keeps a subscriber on uiState for the whole test, because state() only reads .value.
        scope.launch { viewModel.uiState.collect {} }
        scope.launch {
            viewModel.event.collect {
                // Each event goes to the screen's own handler, with this test's imageCapture, an
                // empty two-argument callback, the permission object and a false mutable state.
                handleCameraEvent(it, context, imageCapture, { _, _ -> }, permission, mutableStateOf(false), viewModel)
            }
        }
        // sequence() and photos() look up the sequence by the id the state names, so setUp returns
        // only once that id exists.
        waitUntil { state().lastCurrentSequence != null }
    }

    @After
    fun tearDown() {
        // Cancelling the collectors first stops them from touching the view model once Koin stops.
        scope.cancel()
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        stopKoin()
    }

    private fun state() = viewModel.uiState.value

    /**
     * Takes the first emission of all sequences and picks the one whose id matches the state's
     * current sequence; single throws when none or several match.
     */
    private suspend fun sequence(): SequenceWithPhotosDso = koin.get<SequenceApi>().observeSequencesWithPhotos().first()
        .single { it.id == state().lastCurrentSequence?.id }

    private suspend fun photos() = sequence().photos.size

    @Test
    fun flashTimerAndCropAreSavedAndReadBack() = runBlocking {
        viewModel.onFlashModeChanged(FlashModeUiModel.ON)
        viewModel.onTimerModeChanged(TimerModeUiModel.TEN)
        viewModel.onCropModeChanged(CropModeUiModel.WIDE)
        waitUntil { state().timerMode == TimerModeUiModel.TEN && state().cropMode == CropModeUiModel.WIDE }
        // Stops both collectors of the first view model, so only the one fetched next is
        // subscribed.
        scope.coroutineContext.cancelChildren()
        // Whatever Koin hands back now must show the three modes from storage once its uiState is
        // collected.
        viewModel = koin.get()
        scope.launch { viewModel.uiState.collect {} }
        waitUntil {
            state().flashMode == FlashModeUiModel.ON && state().timerMode == TimerModeUiModel.TEN &&
                state().cropMode == CropModeUiModel.WIDE
        }
    }

    @Test
    fun withoutLocationAndMissingLocationOffNoPhotoIsTaken() = runBlocking {
        // Photos without a location are refused: with GPS reported on, pressing the shutter must
        // open the MissingLocation dialog.
        koin.get<SettingsApi>().setMissingLocation(false)
        viewModel.onGpsEnabled(true)
        waitUntil { state().gpsEnabled }
        viewModel.onTakePhoto()
        waitUntil { state().dialogState == CameraDialogState.MissingLocation }
        // With the GPS off, the location permission and GPS are asked for again instead.
        viewModel.onDismissDialog()
        viewModel.onGpsEnabled(false)
        waitUntil { !state().gpsEnabled && state().dialogState == CameraDialogState.Closed }
        viewModel.onTakePhoto()
        // The GPS-off press must reach launchPermissionCheck exactly once.
        waitUntil { permissionChecks.size == 1 }
        // Twenty more 25 ms ticks give a late capture time to land before the count is checked.
        idleFor(500)
        assertEquals(0, photos())
    }

    /** Lets time pass, on the main looper's clock too (the view model's delays run there). */
    private suspend fun idleFor(millis: Long) = repeat((millis / TICK_MS).toInt()) { tick() }

    private suspend fun tick() {
        // Moves Robolectric's main looper clock on by 25 ms and runs what falls due, then waits 25
        // ms of real time so work on other threads can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS))
        delay(TICK_MS)
    }

    /**
     * Up to 400 rounds of 25 ms on both clocks, about 10 s; on a timeout the error reports the
     * current state and the photo count.
     */
    private suspend fun waitUntil(condition: suspend () -> Boolean) {
        repeat(400) {
            if (condition()) return
            tick()
        }
        throw AssertionError("condition not met in ${state()} with ${photos()} photos")
    }
}
