/*
 * Starts Koin by hand with the app's modules over a plain Application, asks OsmApi for its login
 * URL, and fetches that URL from the local server without following redirects to read the callback
 * URI. It then launches VibrisseCallbackActivity with that URI and checks four results: the
 * activity finishes, the user is logged in, a success toast was shown, and MainActivity was
 * started with CLEAR_TOP. The server starts once before the class and stops after it.
 */
package com.pelvitia.panoramax.baba

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServer

/**
 * The plain Application replaces the app's own, so the test starts Koin itself with only the
 * listed modules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VibrisseCallbackActivityTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBrokerCallbackStoresItsTokensAndReturnsToTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(ssotModules + remoteModules + loginModules + httpClientModule + managerModule)
        }
        val osmApi = get<OsmApi>()
        // The broker answers the authorize page with a redirect to the app's callback.
        val authorize = URL(runBlocking { osmApi.createLoginUrl() }).openConnection() as HttpURLConnection
        // A followed redirect would hide the Location header read next.
        authorize.instanceFollowRedirects = false
        val callback = authorize.getHeaderField("Location")

        val activity = Robolectric.buildActivity(VibrisseCallbackActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(callback))).setup().get()
        // Up to 200 rounds of main-looper idling 25 ms apart, about 5 s, stopping as soon as the
        // activity finishes.
        var waited = 0
        while (!activity.isFinishing && waited++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        assertTrue(activity.isFinishing)
        assertTrue(runBlocking { osmApi.observeIsLogged().first() })
        assertEquals(context.getString(R.string.osm_link_login_success), ShadowToast.getTextOfLatestToast())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Checks the CLEAR_TOP bit within the flags rather than comparing all of them.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    companion object {
        /**
         * Kept so the class teardown can stop the same server it started.
         */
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
