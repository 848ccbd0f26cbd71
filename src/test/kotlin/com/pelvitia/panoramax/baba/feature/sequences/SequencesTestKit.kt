/*
 * Gives the sequence tests their shared setup and helpers. start registers the photo content
 * provider and starts Koin with the app's modules. photo writes a JPEG with EXIF through
 * PhotoProvider and returns what the tests pass on as a picked photo. waitFor and waitUntil poll a
 * condition while draining the main looper, and present turns a paging flow into a list the tests
 * can read. login signs in against a LocalServer, and wifiAndBattery sets the device state the
 * send needs.
 */
package com.pelvitia.panoramax.baba.feature.sequences

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.ashampoo.kim.Kim
import com.ashampoo.kim.model.GpsCoordinates
import com.ashampoo.kim.model.MetadataUpdate
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.feature.sequence.detail.di.sequenceDetailModules
import com.pelvitia.panoramax.baba.feature.sequences.di.sequencesModules
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.api.model.Instance
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.PhotoProvider
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.LocalServer

/** What the sequence tests share: the app's Koin modules, photos to pick, waiting and the server. */
object SequencesTestKit {
    fun start(context: Application): Koin {
        // The provider is registered with Robolectric under its authority before Koin starts, so
        // content requests to PhotoProvider.AUTHORITY resolve inside the test.
        Robolectric.setupContentProvider(PhotoProvider::class.java, PhotoProvider.AUTHORITY)
        return startKoin {
            androidContext(context)
            // The send API stands on WorkManager, which every repository here is built with.
            workManagerFactory()
            modules(
                sequencesModules + sequenceDetailModules + ssotModules + remoteModules + loginModules +
                    httpClientModule + managerModule,
            )
        }.koin
    }

    /** A small JPEG as the picker hands it, with a GPS position when [latitude] is given. */
    fun photo(context: Application, name: String, latitude: Double?, takenAt: Long = 1_000): String {
        // A 64 by 48 RGB image encoded as JPEG by ImageIO, which Kim then stamps with the taken
        // date.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        var bytes = Kim.update(jpeg.toByteArray(), MetadataUpdate.TakenDate(takenAt))
        // The GPS update uses the given latitude with a fixed longitude of 2.35; with a null
        // latitude the JPEG carries no position.
        if (latitude != null) bytes = Kim.update(bytes, MetadataUpdate.GpsCoordinates(GpsCoordinates(latitude, 2.35)))
        // PhotoProvider.put stores the bytes under filesDir by name and returns the string the
        // tests hand to createSequence or onPhotoPicked.
        return PhotoProvider.put(context.filesDir, name, bytes)
    }

    /**
     * Polls up to 300 times. A non-null value returns at once; otherwise the main looper runs its
     * queued work and the check waits 50 ms. So at least 300 × 50 ms = 15 s pass before the
     * AssertionError.
     */
    suspend fun <T> waitFor(value: () -> T?): T {
        repeat(300) {
            value()?.let { return it }
            // Work posted to the main looper runs only when the looper is idled here, so each
            // round drains it.
            shadowOf(Looper.getMainLooper()).idle()
            delay(50)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Maps the check to true when it holds and to null otherwise, so waitFor keeps polling until
     * it holds.
     */
    suspend fun waitUntil(condition: () -> Boolean) = waitFor { true.takeIf { condition() } }

    /** Presents the paging flow as a list that follows it; cancel [scope]'s children to stop. */
    fun <T : Any> CoroutineScope.present(flow: Flow<PagingData<T>>): () -> List<T> {
        // The presenter ignores list change events; only its snapshot is read.
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        // collectLatest cancels the previous collectFrom when a new PagingData arrives, so the
        // presenter follows the latest one.
        launch { flow.collectLatest { presenter.collectFrom(it) } }
        // Each call takes a fresh snapshot, so the lambda reflects pages loaded since the previous
        // call.
        return { presenter.snapshot().items }
    }

    /** Picks the local server as instance and signs in with a token it issues. */
    suspend fun login(koin: Koin, server: LocalServer) {
        // The account page holds a token inside a code element with id token. The regex takes its
        // text, and !! fails the test when the page has none.
        val account = (URL(server.baseUrl + "/account").openConnection() as HttpURLConnection).inputStream.readBytes()
        val token = Regex("""<code id="token">([^<]+)</code>""").find(account.decodeToString())!!.groupValues[1]
        val loginApi = koin.get<LoginApi>()
        // The instance is set before the token, and getOrThrow fails the test if setting it fails.
        loginApi.setInstance(Instance(server.baseUrl, "", "Local server", "", "", true)).getOrThrow()
        loginApi.setToken(token)
    }

    /** The device is on Wi-Fi with a full battery, as the send constraints ask. */
    fun wifiAndBattery(context: Application) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // The active network is reported as a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Internet, validated and not metered are added on top of the Wi-Fi transport, and the
        // capabilities are then attached to the active network.
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // A sticky broadcast stays for receivers registered later, so the battery reads as 100 of
        // 100, full and on AC power, even for code built after this call.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC),
        )
    }
}
