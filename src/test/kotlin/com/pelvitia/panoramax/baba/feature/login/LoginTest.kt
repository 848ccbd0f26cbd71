/*
 * Drives LoginViewModel and InstanceSelectionViewModel as Koin builds them, against a LocalServer
 * started once for the class, which pointAppHere makes the app's clients use. The token test
 * scrapes a token and a user name from the server's /account page. It saves a bad token to reach
 * the token error, then the real one to reach GoNext and the stored user name. The instance test
 * registers a second instance by POST, selects it, and checks LoginApi's base URL and the browser
 * URL the login screen opens. Events are recorded by Unconfined collectors, and state waits
 * subscribe only while they poll, idling the main looper and sleeping 25 ms per round.
 */
package com.pelvitia.panoramax.baba.feature.login

import android.app.Application
import android.os.Looper
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.feature.login.di.loginModules
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionViewModel
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDialogState
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginEvent
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginViewModel
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules as loginLibraryModules

/** The login and instance selection jobs through the view models as Koin builds them, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest : KoinComponent {
    /**
     * Both the feature's loginModules and the library's are loaded; the library's are imported as
     * loginLibraryModules because the names clash.
     */
    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(loginModules + ssotModules + remoteModules + loginLibraryModules + httpClientModule + managerModule)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aGoodTokenSignsTheUserInAndABadOneShowsTheTokenError() {
        val page = http("/account")
        // The token is the text of the code element with id "token"; !! fails the test if the page
        // has none.
        val token = Regex("""<code id="token">([^<]+)</code>""").find(page)!!.groupValues[1]
        val viewModel = get<LoginViewModel>()
        // Collecting starts before any save, so a GoNext emitted later is recorded.
        val events = events(viewModel.event)

        // A malformed token must be refused with the TokenError dialog, which dismissing closes.
        save(viewModel, "not-a-token")
        viewModel.uiState.await { it.dialogState == LoginDialogState.TokenError }
        viewModel.onDismissDialog()
        viewModel.uiState.await { it.dialogState == LoginDialogState.Closed }

        save(viewModel, token)
        waitUntil { LoginEvent.GoNext in events }
        // The expected name is the page's first h1 text, compared with the name AccountApi stores
        // after sign-in.
        val name = Regex("<h1>([^<]+)</h1>").find(page)!!.groupValues[1]
        assertEquals(name, runBlocking { get<AccountApi>().observeUserName().first() })
    }

    @Test
    fun instancesComeFromTheCatalogAndTheSelectedOneIsUsed() {
        // The second instance is only a path on the same local server.
        val second = "${server.baseUrl}/second"
        post(
            "/api/instances",
            """{"url":"$second","configuration":{"logo":"${server.baseUrl}/logo.png","name":{"label":"Second server","langs":{}},""" +
                """"geo_coverage":{"label":"Elsewhere","langs":{}},"auth":{"enabled":true,"registration_is_open":true},"license":{"id":"CC0-1.0"}}}""",
        )
        val viewModel = get<InstanceSelectionViewModel>()
        val listed = (viewModel.uiState.await { it is InstanceSelectionUiState.Loaded } as InstanceSelectionUiState.Loaded).instances
        // The catalog lists the local server first and in use, then the posted instance, named by
        // its configuration label.
        assertEquals(listOf("Local server" to true, "Second server" to false), listed.map { it.name to it.isInUse })

        viewModel.onInstanceSelected(listed[1])
        // Selecting flips isInUse, so the wait needs index 1 in use and index 0 not.
        viewModel.uiState.await { it is InstanceSelectionUiState.Loaded && it.instances[1].isInUse && !it.instances[0].isInUse }
        assertEquals(second, runBlocking { get<LoginApi>().getInstanceBaseUrl() })
        // The login screen opens the selected instance's sign-in page.
        val login = get<LoginViewModel>()
        val events = events(login.event)
        login.onLoginWithOsmClick()
        waitUntil { events.isNotEmpty() }
        // The sign-in URL is the selected base plus /api/auth/login, with next_url=/account
        // percent-encoded as %2Faccount.
        assertEquals(LoginEvent.OpenBrowser("$second/api/auth/login?next_url=%2Faccount"), events.single())
    }

    private fun save(viewModel: LoginViewModel, token: String) {
        viewModel.onTokenChange(token)
        // Clicking only once the state holds this token and canSave is true makes onSaveClick act
        // on this token.
        viewModel.uiState.await { it.token == token && it.canSave }
        viewModel.onSaveClick()
    }

    /**
     * Unconfined starts the collector at once in the calling thread, so the returned list fills as
     * events are emitted, without the looper being run.
     */
    private fun <T> events(flow: SharedFlow<T>) = mutableListOf<T>().also { events ->
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { events += it } }
    }

    private fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T {
        // Keeps a collector on the StateFlow while polling; finally cancels it whether the wait
        // succeeds or throws, and the value that passed is returned.
        val subscription = CoroutineScope(Dispatchers.Unconfined).launch { collect {} }
        try {
            waitUntil { predicate(value) }
            return value
        } finally {
            subscription.cancel()
        }
    }

    /**
     * Up to 200 rounds of a main looper idle and a 25 ms sleep, about 5 s.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    /**
     * A plain GET whose body is decoded as UTF-8.
     */
    private fun http(path: String): String = (URL(server.baseUrl + path).openConnection() as HttpURLConnection).inputStream.readBytes().decodeToString()

    private fun post(path: String, json: String) {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.encodeToByteArray()) }
        // check throws IllegalStateException unless the server answers 201 Created.
        check(connection.responseCode == 201)
    }

    /**
     * One server for the whole class, started before any test so each Koin built in setUp gets its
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
