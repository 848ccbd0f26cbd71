/*
 * Drives the settings feature end to end under Robolectric. Before each test it starts Koin with
 * the settings, storage, remote, login, HTTP-client and manager modules, and it stops Koin
 * afterwards. Tests take SettingsViewModel and the APIs from that graph. One LocalServer runs for
 * the whole class: the companion's @BeforeClass starts it and @AfterClass stops it. Tests that
 * need a user call login() first, which reads a token from the server's /account page and stores
 * it through LoginApi. Results are awaited by polling: loaded() waits for a Loaded ui state that
 * matches a predicate, events() records the event flow, and waitUntil() checks a condition between
 * turns of the main looper.
 */
package com.pelvitia.panoramax.baba.feature.settings

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.getBoundsInRoot
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.pelvitia.panoramax.baba.composeHost
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.model.HandModeUiModel
import com.pelvitia.panoramax.baba.core.ui.provider.LocalHandMode
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.feature.settings.di.settingsModules
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDestination
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsEvent
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsScreen
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsViewModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.settingsNavGraph
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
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

/** The settings jobs through the view models as Koin builds them, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest : KoinComponent {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the current test.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Not a rule on its own. It runs only inside the chain below, so the composeHost() rule wraps
     * it and is applied first.
     */
    private val compose = createComposeRule()

    /** The compose rule's host activity, which no merged manifest declares here. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(composeHost()).around(compose)

    /**
     * Koin is global: this startKoin and the stopKoin in tearDown must pair up, or the next test's
     * startKoin fails because a Koin application is already running.
     */
    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            // The lists of modules are joined into one graph, from which the view model and the
            // APIs the tests call all resolve.
            modules(settingsModules + ssotModules + remoteModules + loginModules + httpClientModule + managerModule)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun togglesAndCaptureTriggerAreSavedAndReadBack() {
        // Waits only for these three fields. The other toggles are then read with !!, which throws
        // if any of them is still null.
        val before = loaded(get<SettingsViewModel>()) { it.captureTrigger != null && it.showAccuracyEnabled != null && it.instanceUiModel != null }
        // These values differ from the defaults CaptureTriggerDso(true, 10, 30) that SsotApiTest
        // checks, so reading them back proves a write happened.
        val trigger = CaptureTriggerUiModel(enabled = false, distanceMeters = 5, rotationDegrees = 45)
        // Every toggle is flipped from the loaded value, so the test holds whatever values storage
        // starts with.
        get<SettingsViewModel>().apply {
            onMissingLocationChange(!before.missingLocationEnabled!!)
            onLowBrightnessChange(!before.lowBrightnessEnabled!!)
            onSendOnlyWifiChange(!before.sendOnlyWifiEnabled!!)
            onRemovePhotosAfterPublishedChange(!before.removePhotosAfterPublishedEnabled!!)
            onKeepCameraZoomChange(!before.keepCameraZoomEnabled!!)
            onShowAccuracyChange(!before.showAccuracyEnabled!!)
            onCaptureTriggerChange(trigger)
        }
        // A new view model reads every value back from storage.
        val after = loaded(get<SettingsViewModel>()) {
            // Requiring the newly written trigger and the flipped accuracy flag keeps the wait
            // from returning a state read before the writes landed.
            it.captureTrigger == trigger && it.showAccuracyEnabled != before.showAccuracyEnabled && it.instanceUiModel != null
        }
        // Comparing whole Loaded states also checks that the fields left alone, such as user and
        // instanceUiModel, come back equal.
        assertEquals(
            before.copy(
                missingLocationEnabled = !before.missingLocationEnabled!!,
                lowBrightnessEnabled = !before.lowBrightnessEnabled!!,
                sendOnlyWifiEnabled = !before.sendOnlyWifiEnabled!!,
                removePhotosAfterPublishedEnabled = !before.removePhotosAfterPublishedEnabled!!,
                keepCameraZoomEnabled = !before.keepCameraZoomEnabled!!,
                showAccuracyEnabled = !before.showAccuracyEnabled!!,
                captureTrigger = trigger,
            ),
            after,
        )
    }

    @Test
    fun handModeIsSavedAndMovesTheFab() {
        // The same instance is shown by the screen and driven directly below, so the screen sees
        // the layout change the test makes.
        val viewModel = get<SettingsViewModel>()
        compose.setContent {
            // As the app's shell does: the stored hand mode becomes LocalHandMode.
            val stored by get<SettingsApi>().observeLayoutDirection().collectAsState(HandModeDso.RIGHT_HAND)
            // Any value other than LEFT_HAND, including the RIGHT_HAND initial value used before
            // the flow emits, maps to right-handed.
            val handMode = if (stored == HandModeDso.LEFT_HAND) HandModeUiModel.LEFT_HAND else HandModeUiModel.RIGHT_HAND
            CompositionLocalProvider(LocalHandMode provides handMode) {
                SettingsScreen(goLogin = {}, openBrowser = {}, goContactHelp = {}, settingsViewModel = viewModel)
            }
        }
        // The root starts at 0, so its right edge is its width.
        val width = compose.onRoot().getBoundsInRoot().right
        // The floating button is found by its label string from the core ui resources.
        val fab = compose.onNodeWithText(context.getString(R.string.login_button_login))
        // Right-handed layout: the button's left edge lies in the right half. For example, on a
        // 320 px root, left must be more than 160.
        assertTrue(fab.getBoundsInRoot().left > width / 2)
        // The button moves only if this change is stored and comes back through
        // observeLayoutDirection() as LEFT_HAND, the one value the mapping above turns into a
        // left-handed layout.
        viewModel.onLayoutDirectionChanged(LayoutDirectionUiModel.RTL)
        // Polls for up to 5 s until the whole button sits in the left half.
        compose.waitUntil(5_000) { fab.getBoundsInRoot().right < width / 2 }
    }

    @Test
    fun termsOfServiceAreShownAcceptedOnTheServerAndTheCardGoes() {
        // The token is kept so the server's own user record can be read afterwards.
        val token = login()
        val viewModel = get<SettingsViewModel>()
        // Waits for the terms card to show for the account login() just created.
        loaded(viewModel) { it.user?.showTermsOfService == true }
        // Collection starts before the clicks. On the Unconfined dispatcher the collector runs at
        // once up to its first suspension, so the events the clicks emit are caught.
        val events = events(viewModel)
        viewModel.onSeeTermsOfServiceClick()
        viewModel.onAcceptTermsOfServiceClick()
        loaded(viewModel) { it.user?.showTermsOfService == false }
        // Two events are expected: OpenBrowser from viewing the terms and TermsOfServiceAccepted.
        // They are compared as a set, so their order does not matter.
        waitUntil { events.size == 2 }
        assertEquals(setOf(SettingsEvent.OpenBrowser("${server.baseUrl}/tos-validation"), SettingsEvent.TermsOfServiceAccepted), events.toSet())
        // The server's record confirms the acceptance was sent, not only that the local state
        // changed.
        assertTrue(http("/api/users/me", token).contains("\"tos_accepted\":true"))
    }

    @Test
    fun acceptingTheTermsWithARefusedTokenShowsTheErrorAndKeepsTheCard() {
        login()
        val viewModel = get<SettingsViewModel>()
        loaded(viewModel) { it.user?.showTermsOfService == true }
        // A token the server never issued makes the accept request fail.
        runBlocking { get<LoginApi>().setToken("refused") }
        val events = events(viewModel)
        viewModel.onAcceptTermsOfServiceClick()
        waitUntil { events.isNotEmpty() }
        // Compared as a list: exactly one event, and it is Error.
        assertEquals(listOf(SettingsEvent.Error), events)
        // An always-true predicate just returns the current Loaded state.
        assertEquals(true, loaded(viewModel) { true }.user?.showTermsOfService)
    }

    @Test
    fun logoutClearsTheUserAndTheToken() {
        login()
        val viewModel = get<SettingsViewModel>()
        loaded(viewModel) { it.user != null }
        // Logging out takes two steps: the click only opens the confirmation dialog.
        viewModel.onLogoutClick()
        loaded(viewModel) { it.settingsDialogState == SettingsDialogState.Logout }
        // The confirmation clears the user and closes the dialog.
        viewModel.onLogoutConfirm()
        loaded(viewModel) { it.user == null && it.settingsDialogState == SettingsDialogState.Closed }
        // The token is cleared from LoginApi as well, not only from the ui state.
        assertNull(runBlocking { get<LoginApi>().getToken() })
    }

    @Test
    fun contactHelpLinksAndTheLogScreenOpen() {
        val opened = mutableListOf<String>()
        // The whole settings nav graph is hosted, so the contact help and log screens are reached
        // by real navigation, and browser opens are recorded instead of launched.
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = SettingsDestination) {
                settingsNavGraph(navController, onNavigateToLogin = {}, onNavigateToBrowser = { opened += it })
            }
        }
        // The contact help entry is found by its accessibility description.
        compose.onNodeWithContentDescription(context.getString(R.string.settings_contact_help_a11y)).performClick()
        compose.onNodeWithText(context.getString(R.string.settings_forum)).performClick()
        compose.onNodeWithText(context.getString(R.string.settings_issue_bug)).performClick()
        // The two links come back in the order they were clicked: the forum first, then the bug
        // report.
        compose.waitUntil(5_000) { opened.size == 2 }
        assertEquals("https://forum.geocommuns.fr", opened[0])
        // Only the end of the bug report link is checked.
        assertTrue(opened[1].endsWith("issuable_template=bug#"))
        compose.onNodeWithText(context.getString(R.string.settings_log)).performClick()
        // The log screen is recognised by its literal "Logs" text.
        compose.onNodeWithText("Logs").assertExists()
    }

    /** Signs in on the local server (the default instance) with a token it issues, as the login screen does. */
    private fun login(): String = runBlocking {
        // The /account page shows the token inside <code id="token">. The group captures the text
        // up to the next '<', and !! throws if the element is absent.
        val token = Regex("""<code id="token">([^<]+)</code>""").find(http("/account", null))!!.groupValues[1]
        get<LoginApi>().setToken(token)
        // Reading the user here with getOrThrow makes a failed sign-in fail the test at once, not
        // in a later wait.
        get<AccountApi>().retrieveUser().getOrThrow()
        token
    }

    /**
     * The cast holds because await only returns a value the predicate accepted, and the predicate
     * requires Loaded.
     */
    private fun loaded(viewModel: SettingsViewModel, predicate: (SettingsUiState.Loaded) -> Boolean) =
        viewModel.uiState.await { it is SettingsUiState.Loaded && predicate(it) } as SettingsUiState.Loaded

    /**
     * The list is returned at once and fills while the launched collector receives events.
     */
    private fun events(viewModel: SettingsViewModel) = mutableListOf<SettingsEvent>().also { events ->
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.event.collect { events += it } }
    }

    /**
     * An empty collector keeps the flow subscribed while value is polled. The finally block
     * cancels it whether the wait succeeds or throws.
     */
    private fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T {
        val subscription = CoroutineScope(Dispatchers.Unconfined).launch { collect {} }
        try {
            waitUntil { predicate(value) }
            return value
        } finally {
            subscription.cancel()
        }
    }

    /**
     * Runs up to 200 rounds, each idling the main looper so posted work runs and then sleeping 25
     * ms. That is about 5 s of real time before the AssertionError.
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
     * A plain GET, with a bearer header only when a token is given. Reading inputStream throws on
     * an error status.
     */
    private fun http(path: String, token: String?): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        return connection.inputStream.readBytes().decodeToString()
    }

    companion object {
        /**
         * Set by startServer before any test and shared by all of them, so accounts and data on
         * the server last across tests.
         */
        private lateinit var server: LocalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // pointAppHere is called before any test's setUp builds a Koin graph.
            server = LocalServer.start().also { it.pointAppHere() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
