/*
 * Tests the public storage-layer APIs through a Koin graph with the WorkManager factory:
 * sequences, photos, settings, map settings, sending and OSM. A LocalServer, started once per
 * class, answers the network calls. Photos enter as content URIs that PhotoProvider serves from
 * filesDir/photos. photo() writes those files: small JPEGs with a taken date and, optionally, a
 * GPS position set through Kim. setUp registers the provider and clears WorkManager's statics, and
 * each test calls start() itself, so a test can set up the network and battery before Koin and
 * WorkManager come up. Asynchronous results are awaited by waitUntil, which also moves the main
 * looper's clock forward.
 */
package com.pelvitia.panoramax.baba.lib.ssot

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.ashampoo.kim.Kim
import com.ashampoo.kim.common.convertToPhotoMetadata
import com.ashampoo.kim.format.tiff.constant.GpsTag
import com.ashampoo.kim.model.GpsCoordinates
import com.ashampoo.kim.model.MetadataUpdate
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.api.model.Instance
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.api.api.MapSettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SendSequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AddPhotoInputDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.CaptureTriggerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatLngDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatitudeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LinkedPhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LongitudeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MapLayerDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.MetadataDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.NotSubmittedSequencesEmptyException
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceWithPhotosDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.R
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.LocalServer

/** The public calls of lib/ssot as Koin builds them, on a real database and the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SsotApiTest : KoinComponent {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(PhotoProvider::class.java, PhotoProvider.AUTHORITY)
        // WorkManager keeps its instance in statics, which outlive Robolectric's application: the
        // worker factory of each test's Koin starts a new one.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            // Both static fields are set to null through reflection, since neither is reachable
            // from outside the class.
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Not called in setUp, so a test can prepare the device before Koin and WorkManager start.
     */
    private fun start() = startKoin {
        androidContext(context)
        workManagerFactory()
        // The same graph as the settings tests, without the settings feature's modules.
        modules(ssotModules + remoteModules + loginModules + httpClientModule + managerModule)
    }

    @Test
    fun createSequenceFromPhotosThenAddAPhoto() = runBlocking {
        start()
        val sequenceApi = get<SequenceApi>()
        // One call, one sequence: a.jpg has a position and b.jpg has none.
        sequenceApi.createSequence(listOf(photo("a.jpg", 48.85, 1_000), photo("b.jpg", null, 2_000))).getOrThrow()
        val created = sequences().single()
        // The latitude read back for each photo: 48.85 for a.jpg, null for b.jpg.
        assertEquals(listOf(48.85, null), created.photos.map { it.location?.latitude?.value })
        // A thumbnail file exists at the path SequenceDso.getThumbPath gives for the new sequence.
        assertTrue(File(SequenceDso.getThumbPath(context.filesDir.path, created.id).toString()).exists())

        // Without photos, createSequence() creates an empty sequence, and !! requires the id it
        // answers.
        val sequenceId = sequenceApi.createSequence().getOrThrow()!!
        // A sequence with no photos has none that misses its location.
        assertEquals(0, sequenceApi.observeSequence(false, sequenceId).first().getOrThrow()!!.totalPhotosMissingLocation)
        // The regex below leaves the day digit, hour and minute open, so the name matches in any
        // time zone.
        val uri = photo("c.jpg", 48.9, 1_700_000_000_000)
        // The heading is -90, given through MetadataDso.
        sequenceApi.addPhoto(AddPhotoInputDso(sequenceId, uri, MetadataDso(userHeading = -90f))).getOrThrow()
        // The heading is written to the EXIF, wrapped to 270°, and the first photo names the sequence.
        assertEquals(270.0, Kim.readMetadata(file(uri))!!.findDoubleValue(GpsTag.GPS_TAG_GPS_IMG_DIRECTION)!!, 0.01)
        val added = sequences().single { it.id == sequenceId }
        assertTrue(Regex("""2023_11_1\d_\d\d_\d\d_20""").matches(added.name))
    }

    @Test
    fun renameThenDeleteASequence() = runBlocking {
        start()
        val sequenceApi = get<SequenceApi>()
        val uri = photo("a.jpg", 48.85, 1_000)
        sequenceApi.createSequence(listOf(uri)).getOrThrow()
        val id = sequences().single().id
        sequenceApi.updateSequenceName(id, "Rue de Rivoli").getOrThrow()
        assertEquals("Rue de Rivoli", sequences().single().name)
        sequenceApi.deleteSequence(id).getOrThrow()
        assertTrue(sequences().isEmpty())
        // Deleting the sequence also deletes the photo's file behind its content URI.
        assertFalse(File(context.filesDir, "photos/a.jpg").exists())
    }

    @Test
    fun updateDirectionAndLocationRewritesTheExif() = runBlocking {
        start()
        // A photo without a position, so the location update below adds one.
        get<SequenceApi>().createSequence(listOf(photo("a.jpg", null, 1_000))).getOrThrow()
        val photo = sequences().single().photos.single()
        val photoApi = get<PhotoApi>()
        photoApi.updateDirection(photo.id, 45f).getOrThrow()
        photoApi.updateLocation(photo.id, LatLngDso(LatitudeDso(43.3), LongitudeDso(5.4))).getOrThrow()
        // The EXIF is read back from the file behind the photo's HD URI.
        val exif = Kim.readMetadata(file(photo.uriHd))!!
        assertEquals(45.0, exif.findDoubleValue(GpsTag.GPS_TAG_GPS_IMG_DIRECTION)!!, 0.01)
        // Compared as Kim's latLongString, at that string's precision.
        assertEquals(GpsCoordinates(43.3, 5.4).latLongString, exif.convertToPhotoMetadata().gpsCoordinates!!.latLongString)
        // The database copy holds the same direction and latitude as the file.
        val stored = photoApi.getPhotoWithNeighbors(true, photo.sequenceId, photo.id).getOrThrow()!!
        assertEquals(45f, stored.direction)
        assertEquals(43.3, stored.location!!.latitude.value, 0.0)
    }

    @Test
    fun settingsHaveTheirDefaultsAndReadBackWhatIsSaved() = runBlocking {
        start()
        val settings = get<SettingsApi>()
        // The defaults: the missing-location check is on, and the capture trigger is enabled at 10
        // and 30.
        assertTrue(settings.isMissingLocationEnabled())
        assertEquals(CaptureTriggerDso(true, 10, 30), settings.observeCaptureTrigger().first())
        // Each value is written, then read back through its observe flow or getter.
        settings.setLayoutDirection(HandModeDso.LEFT_HAND)
        settings.setCaptureTrigger(CaptureTriggerDso(false, 5, 45))
        settings.setKeepCameraZoom(true)
        assertEquals(HandModeDso.LEFT_HAND, settings.observeLayoutDirection().first())
        assertEquals(CaptureTriggerDso(false, 5, 45), settings.observeCaptureTrigger().first())
        assertTrue(settings.isKeepCameraZoomEnabled())
        val mapSettings = get<MapSettingsApi>()
        mapSettings.setLayerPanoramaxVisible(setOf(MapLayerDso.LOCAL))
        assertEquals(setOf(MapLayerDso.LOCAL), mapSettings.observeLayersPanoramaxVisible().first())
    }

    @Test
    fun sendingAllWithNoneReadyFails() = runBlocking {
        start()
        // A sequence whose photo has no location is not ready.
        get<SequenceApi>().createSequence(listOf(photo("a.jpg", null, 1_000))).getOrThrow()
        // The call fails with NotSubmittedSequencesEmptyException and leaves the sequence's status
        // unchanged.
        val result = get<SendSequenceApi>().sendNotSubmittedSequences()
        assertTrue(result.exceptionOrNull() is NotSubmittedSequencesEmptyException)
        assertEquals(SequenceDso.PublishStatusDso.NotSubmitted, sequences().single().publishStatus)
    }

    @Test
    fun sendSequencesThroughTheWorkerChain() = runBlocking {
        // The network and battery are set up before start(), so the workers' constraints can be
        // met once WorkManager exists.
        wifiAndBattery()
        start()
        val token = login()
        // With send-only-Wi-Fi on, every queued work must require an unmetered network.
        get<SettingsApi>().setSendOnlyWifi(true)
        val sequenceApi = get<SequenceApi>()
        sequenceApi.createSequence(listOf(photo("a.jpg", 48.85, 1_000), photo("b.jpg", 48.86, 2_000))).getOrThrow()
        val good = sequences().single()
        // Named so that its upload set can be found on the server by that title.
        sequenceApi.updateSequenceName(good.id, "Good").getOrThrow()
        // The server refuses a photo without location: the upload error marks it FAILURE.
        sequenceApi.createSequence(listOf(photo("c.jpg", null, 3_000))).getOrThrow()
        val bad = sequences().single { it.id != good.id }
        get<SendSequenceApi>().sendSequence(good.id).getOrThrow()
        get<SendSequenceApi>().sendSequence(bad.id).getOrThrow()
        val workManager = get<WorkManager>()
        // The unique work is named after the sequence id and holds three works in its chain.
        val works = workManager.getWorkInfosForUniqueWork(good.id).get()
        assertEquals(3, works.size)
        assertTrue(works.all { it.constraints.requiredNetworkType == NetworkType.UNMETERED })

        // After the upload, the good sequence waits for the server to process it.
        waitUntil { sequence(good.id).publishStatus == SequenceDso.PublishStatusDso.WaitingForProcess }
        waitUntil { sequence(bad.id).photos.single().isFailedUpload }
        // The send is retried once after its back-off, then the sequence is marked FAILURE.
        waitUntil { sequence(bad.id).publishStatus is SequenceDso.PublishStatusDso.Failure }

        // The good sequence's upload set holds two features, one for each photo sent.
        val uploadSets = http("/api/users/me/upload_sets", token)
        val goodSet = Regex(""""id":"([^"]+)","title":"Good"""").find(uploadSets)!!.groupValues[1]
        assertEquals(2, Regex(""""type":"Feature"""").findAll(http("/api/collections/$goodSet/items", token)).count())
        // Each posted notification's title is collected, and both the success and the failure
        // titles must appear.
        val titles = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getString(Notification.EXTRA_TITLE) }
        assertTrue(context.getString(R.string.send_sequence_notification_title_success) in titles)
        assertTrue(context.getString(R.string.send_sequence_notification_title_failure) in titles)
        // Work and the Wi-Fi setting are reset so nothing of this test runs on into the next.
        workManager.cancelAllWork()
        get<SettingsApi>().setSendOnlyWifi(false)
    }

    @Test
    fun osmLoginIsCompletedAndLinkedPhotosAreStored() = runBlocking {
        start()
        val osmApi = get<OsmApi>()
        // The login URL is opened without following redirects, and its Location header is passed
        // to completeLogin.
        val authorize = URL(osmApi.createLoginUrl()).openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        osmApi.completeLogin(authorize.getHeaderField("Location")).getOrThrow()
        assertTrue(osmApi.observeIsLogged().first())
        val link = LinkedPhotoDso("p1", "s1", 48.85, 2.35, "node", 42)
        osmApi.addLinkedPhotos(listOf(link))
        // The same link is added again beside a new one, and only one entry for element 42
        // remains.
        osmApi.addLinkedPhotos(listOf(link, link.copy(elementId = 43)))
        assertEquals(listOf(42L, 43L), osmApi.observeLinkedPhotos().first().map { it.elementId })
    }

    /**
     * Reads the first emission of the sequences flow.
     */
    private suspend fun sequences(): List<SequenceWithPhotosDso> = get<SequenceApi>().observeSequencesWithPhotos().first()

    private suspend fun sequence(id: String) = sequences().single { it.id == id }

    /**
     * Reads the file behind a content URI by its last path segment.
     */
    private fun file(uri: String) = File(context.filesDir, "photos/" + uri.substringAfterLast('/')).readBytes()

    /** A small JPEG taken at [takenAt] (epoch ms), with a GPS position when [latitude] is given. */
    private fun photo(name: String, latitude: Double?, takenAt: Long): String {
        // A blank 64×48 RGB image, encoded as JPEG, before the metadata is added.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        var bytes = Kim.update(jpeg.toByteArray(), MetadataUpdate.TakenDate(takenAt))
        // GPS is written only when a latitude is given; the longitude is always 2.35.
        if (latitude != null) bytes = Kim.update(bytes, MetadataUpdate.GpsCoordinates(GpsCoordinates(latitude, 2.35)))
        return PhotoProvider.put(context.filesDir, name, bytes)
    }

    /** Picks the local server as instance and signs in with a token it issues. */
    private suspend fun login(): String {
        // The token is read from the /account page, as in the settings tests.
        val token = Regex("""<code id="token">([^<]+)</code>""").find(http("/account", null))!!.groupValues[1]
        val loginApi = get<LoginApi>()
        // The local server's base URL becomes the instance in use before the token is stored.
        loginApi.setInstance(Instance(server.baseUrl, "", "Local server", "", "", true)).getOrThrow()
        loginApi.setToken(token)
        return token
    }

    private fun http(path: String, token: String?): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        return connection.inputStream.readBytes().decodeToString()
    }

    /** The device is on an unmetered Wi-Fi network with a full battery, as the send constraints ask. */
    private fun wifiAndBattery() {
        // Sets both the active NetworkInfo and the capabilities of the active network to
        // connected, unmetered Wi-Fi.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // A sticky battery broadcast: level 100 of 100, full, on AC power.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC),
        )
    }

    /**
     * Up to 300 rounds, each idling the looper for 100 ms of clock and sleeping 50 ms: 30 s of
     * looper time and at least 15 s of real time.
     */
    private suspend fun waitUntil(condition: suspend () -> Boolean) {
        repeat(300) {
            if (condition()) return
            // The clock moves on too, so that back-off delays pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        throw AssertionError("condition not met")
    }

    companion object {
        /**
         * Set before any test runs and shared by all of them, so server data lasts across tests.
         */
        private lateinit var server: LocalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // pointAppHere is called before any test's start() builds Koin.
            server = LocalServer.start().also { it.pointAppHere() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
