package com.pelvitia.panoramax.baba.feature.camera

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.ashampoo.kim.Kim
import com.ashampoo.kim.common.convertToPhotoMetadata
import com.pelvitia.panoramax.baba.MainActivity
import com.pelvitia.panoramax.baba.R
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.camera.StandInMediaStore
import stubs.server.LocalServer

/** The camera from the app's start: MainActivity, the camera button, then the shutter, the volume key, a sequence, a panorama. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: MainActivity
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun shutterTwiceAndTheVolumeKeyTakePhotosWithTheirLocation() = open {
        repeat(2) {
            tap(hasContentDescription(string(R.string.camera_mode_photo_a11y)))
            await(photos(it + 1))
        }
        // Through the window's input stages, as a device delivers a key.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
            .forEach { activity.window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(it, KeyEvent.KEYCODE_VOLUME_UP)) }
        await(photos(3))
        val sequence = runBlocking { GlobalContext.get().get<SequenceApi>().observeSequencesWithPhotos().first() }.single()
        assertEquals(3, sequence.photos.size)
        sequence.photos.forEach { photo ->
            val jpeg = context.contentResolver.openInputStream(Uri.parse(photo.uriHd))!!.use { it.readBytes() }
            assertEquals(48.85, Kim.readMetadata(jpeg)!!.convertToPhotoMetadata().gpsCoordinates!!.latitude, 1e-6)
        }
        assertNotEquals(sequence.id, sequence.name)
        assertTrue(File(SequenceDso.getThumbPath(context.filesDir.path, sequence.id).toString()).exists())
        activity.onBackPressedDispatcher.onBackPressed()
        await(hasText(string(R.string.common_publish_status_not_submitted)) and hasText("3"))
    }

    @Test
    fun aSequenceByDistanceThenAPanoramaThenANewSequenceOnItsOwnCard() = open {
        tap(hasText(string(R.string.camera_mode_value_sequence)))
        tap(hasContentDescription(string(R.string.camera_mode_sequence_a11y)))
        // The low-brightness tutorial shows on the first recording; its button text is written in it.
        tap(hasText("Ok"))
        await(photos(1))
        locate(48.8502)
        await(photos(2))
        locate(48.8504)
        await(photos(3))
        // The screen dims while recording: a first tap brightens it, the second stops.
        repeat(2) { tap(hasContentDescription(string(R.string.camera_mode_sequence_recording_a11y))) }
        locate(48.8506)
        settle(2_000)
        await(photos(3))
        // A panorama: a shot at each 30° turn, twelve in all, then it stops by itself.
        tap(hasContentDescription(string(R.string.camera_panorama_a11y, 30)))
        for (shot in 1..11) {
            await(photos(3 + shot))
            locate(48.8506 + shot * 0.00002, bearing = shot * 30f)
        }
        await(photos(15))
        await(hasContentDescription(string(R.string.camera_mode_sequence_a11y)))
        tap(hasContentDescription(string(R.string.camera_new_sequence_a11y)))
        // The first time, a tutorial asks first; its confirm text is written in it.
        tap(hasText("Yes, upload as sequences"))
        // The new, empty sequence is the current one once the last one's tile leaves.
        awaitGone(photos(15))
        tap(hasText(string(R.string.camera_mode_value_photo)))
        tap(hasContentDescription(string(R.string.camera_mode_photo_a11y)))
        await(photos(1))
        activity.onBackPressedDispatcher.onBackPressed()
        await(hasText(string(R.string.common_publish_status_not_submitted)) and hasText("15"))
        await(hasText(string(R.string.common_publish_status_not_submitted)) and hasText("1"))
    }

    /** Opens the camera from the launcher with the camera and location permissions and a GPS fix. */
    private fun open(test: () -> Unit) {
        Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val launcher = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ActivityScenario.launch<MainActivity>(launcher).use { scenario ->
            scenario.onActivity { activity = it }
            tap(hasContentDescription(string(R.string.common_open_camera_a11y)))
            await(hasContentDescription(string(R.string.camera_mode_photo_a11y)))
            locate(48.85)
            settle(1_000)
            test()
        }
    }

    private fun string(id: Int, vararg args: Any) = context.getString(id, *args)

    private fun photos(count: Int) = hasContentDescription(string(R.string.camera_sequence_button_a11y, count))

    /** A GPS fix a second after the last, on the activity's location manager, which the camera's map listens to. */
    private fun locate(latitude: Double, bearing: Float? = null) {
        settle(1_000)
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude
                it.longitude = 2.35
                it.time = System.currentTimeMillis()
                it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                bearing?.let(it::setBearing)
            },
        )
    }

    private fun tap(node: SemanticsMatcher) {
        await(node)
        compose.onNode(node).performClick()
    }

    /** Lets the app run, the main looper's clock with it, until [node] shows. */
    private fun await(node: SemanticsMatcher) {
        repeat(600) {
            if (compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty()) return
            settle(50)
        }
        throw AssertionError("${node.description} never showed")
    }

    private fun awaitGone(node: SemanticsMatcher) {
        repeat(600) {
            if (compose.onAllNodes(node).fetchSemanticsNodes().isEmpty()) return
            settle(50)
        }
        throw AssertionError("${node.description} never left")
    }

    private fun settle(millis: Long) = repeat((millis / 50).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    companion object {
        /** Before App starts, so that its clients are built on the local server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start().pointAppHere()
    }
}
