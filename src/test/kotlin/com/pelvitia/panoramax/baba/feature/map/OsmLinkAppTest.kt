/*
 * Runs MainActivity end to end under Robolectric with Compose test helpers, against a LocalServer
 * whose osm part holds OpenStreetMap elements and whose photos part holds annotations. Photos
 * reach the app either as an ACTION_SEND_MULTIPLE share or by publishing straight through the
 * server's upload API with a signed-in token. Tests switch bottom tabs, enter link mode from the
 * map or from a published photo, choose the Park bench node and then check what the server stores:
 * the node's version and panoramax tags, or an annotation on the picture. Compose helpers wait up
 * to 15 s for a node before clicking, waitFor polls other conditions while idling the main looper,
 * and the app's own Koin is read through GlobalContext and stopped after each test.
 */
package com.pelvitia.panoramax.baba.feature.map

import kotlinx.serialization.json.jsonArray
import com.pelvitia.panoramax.baba.lib.map.tap
import com.pelvitia.panoramax.baba.lib.map.mapViewIn
import com.pelvitia.panoramax.baba.lib.map.map
import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.geometry.Offset
import android.view.View
import androidx.test.core.app.ActivityScenario
import com.pelvitia.panoramax.baba.MainActivity
import com.pelvitia.panoramax.baba.R
import com.pelvitia.panoramax.baba.VibrisseCallbackActivity
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.ssot.PhotoProvider
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServer

/** Linking published photos to OpenStreetMap and annotating them, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class OsmLinkAppTest {
    /**
     * An empty rule attaches to activities the test launches itself through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application get() = RuntimeEnvironment.getApplication()

    /** The user has granted what the map and the send ask for. */
    @Before
    fun grantPermissions() = shadowOf(context).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
    )

    @After
    fun tearDown() = stopKoin()

    @Test
    fun afterLinkModeAndASendTheListKeepsItsCardAndARefreshListsThePublishedSequence() {
        SequencesTestKit.wifiAndBattery(context)
        // Signing in before launch makes the app open signed in.
        signIn()
        // The share hands MainActivity one photo at latitude 48.85; use closes the scenario when
        // the block ends.
        ActivityScenario.launch<MainActivity>(share(SequencesTestKit.photo(context, "a.jpg", 48.85))).use {
            // A card showing the not-submitted status is the shared local sequence.
            val localSequence = hasText(string(R.string.common_publish_status_not_submitted))
            await(localSequence)
            // Link mode marks its help as seen the first time it opens.
            tab(R.string.bottom_nav_map_label)
            // The OpenStreetMap button on the map enters link mode.
            click(hasContentDescription("OpenStreetMap"))
            await(hasText(string(R.string.osm_link_help_title)))
            tab(R.string.bottom_nav_sequence_label)
            await(localSequence)
            click(hasContentDescription(string(R.string.sequences_send_sequence_a11y)))
            click(hasText(string(R.string.sequences_send_sequences_ok)))
            // After the send the card stays, showing waiting for process.
            await(hasText(string(R.string.common_publish_status_waiting_for_process)))
            // Swiping down on the scrollable list refreshes it, after which the sequence shows as
            // published.
            compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
            await(hasText(string(R.string.common_publish_status_published)))
        }
    }

    @Test
    fun twoPublishedPhotosAreLinkedToOneElementInOneChangesetAfterTheBrokerLogin() {
        // Loads BENCH: node 42, version 1, named Park bench, near 48.85, 2.35.
        server.osm.load(BENCH)
        val pictures = publish(2)
        // A local sequence too, 33 m north of the published one.
        ActivityScenario.launch<MainActivity>(share(SequencesTestKit.photo(context, "local.jpg", 48.8503))).use { scenario ->
            // In link mode, a local photo tapped on the map is refused.
            tab(R.string.bottom_nav_map_label)
            click(hasContentDescription("OpenStreetMap"))
            await(hasText(string(R.string.osm_link_select_photos)))
            val refused = hasText(string(R.string.osm_link_msg_local_photo))
            // Each round taps where the local photo sits, and the scenario is passed on only once
            // the refusal message exists, so the taps repeat until one is handled.
            waitFor { scenario.onActivity { tapOnMap(it.window.decorView, 48.8503) }.takeIf { compose.onAllNodes(refused).fetchSemanticsNodes().isNotEmpty() } }
            // The refused tap must leave nothing selected.
            compose.onNode(hasText(string(R.string.osm_link_selected_count, 1))).assertDoesNotExist()
            tab(R.string.bottom_nav_sequence_label)
            // Links photo 0, then photo 1 of the published sequence, each time going back through
            // the list tab.
            linkFromItsSequence(0)
            tab(R.string.bottom_nav_sequence_label)
            linkFromItsSequence(1)
            await(hasText(string(R.string.osm_link_pending_title)))

            // Logged out of OpenStreetMap, sending opens the broker's login, which comes back to the app.
            click(hasText(string(R.string.osm_link_send, 2)))
            // The first ACTION_VIEW started is the broker's login page; its URL is opened here
            // directly.
            val login = waitFor { shadowOf(context).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            val authorize = URL(login.dataString).openConnection() as HttpURLConnection
            // Redirects are not followed, so the Location header holding the callback into the app
            // can be read.
            authorize.instanceFollowRedirects = false
            val callback = Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getHeaderField("Location")))
            // Handing that URI to VibrisseCallbackActivity completes the login; the test waits for
            // the activity to finish itself.
            val activity = Robolectric.buildActivity(VibrisseCallbackActivity::class.java, callback).setup().get()
            waitFor { activity.isFinishing.takeIf { it } }
            assertEquals(string(R.string.osm_link_login_success), ShadowToast.getTextOfLatestToast())

            // The same send again, now signed in to OpenStreetMap.
            click(hasText(string(R.string.osm_link_send, 2)))
            await(hasText(string(R.string.osm_link_sent, 1, 1)))
            val bench = server.osm.element("node", 42)!!
            // Version 2 means the node was written once, carrying both links.
            assertEquals(2L, bench.version)
            // Both picture ids are on the bench, under panoramax and panoramax:1, in either order.
            assertEquals(pictures.toSet(), setOf(bench.tags["panoramax"], bench.tags["panoramax:1"]))
        }
    }

    @Test
    fun anAnnotationWithTheElementsTwoTagsIsStoredOnThePicture() {
        server.osm.load(BENCH)
        val (picture) = publish(1)
        // The option the map's layers dialog sets.
        runBlocking { GlobalContext.get().get<OsmApi>().setPhotoAnnotation(true) }
        // Started from the launcher with no share; the only sequence is the one published on the
        // server.
        ActivityScenario.launch<MainActivity>(launcher()).use {
            linkFromItsSequence(0)
            click(hasContentDescription(string(R.string.osm_link_annotate_a11y)))
            compose.onNode(hasText(string(R.string.osm_link_annotation_draw_hint))).assertExists()
            compose.onAllNodes(hasContentDescription(string(R.string.osm_link_photo_thumbnail_a11y))).onFirst()
                .performTouchInput { swipe(Offset(10f, 10f), Offset(width - 10f, height - 10f)) }
            click(hasText(string(R.string.osm_link_annotation_send)))
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == string(R.string.osm_link_msg_annotation_sent) } }
            // The picture's single stored annotation holds two semantics entries, matching the
            // bench's two tags.
            assertEquals(2, server.photos.annotations(picture).single()["semantics"]!!.jsonArray.size)
        }
    }

    /** Sequences list → the published sequence → its photo [index] full screen → link: the map chooses its element. */
    private fun linkFromItsSequence(index: Int) {
        // Opens the sequence by its title, then waits for its photos before picking one by index.
        click(hasText(TITLE))
        await(hasContentDescription(string(R.string.sequence_detail_photo_a11y)))
        compose.onAllNodes(hasContentDescription(string(R.string.sequence_detail_photo_a11y)))[index].performClick()
        click(hasContentDescription(string(R.string.sequence_detail_link_osm_a11y)))
        await(hasText(string(R.string.osm_link_choose_element, 1)))
        click(hasText("Park bench"))
    }

    /** Signs in on the local server and publishes a sequence of [count] located photos there: the pictures' ids. */
    private fun publish(count: Int): List<String> {
        val token = signIn()
        // Creates an upload set titled TITLE with the token as Bearer; its id is taken from the
        // JSON answer by regex.
        val set = http("/api/upload_sets", token, "application/json", """{"title":"$TITLE"}""".encodeToByteArray())
        val setId = Regex(""""id":"([^"]+)"""").find(set)!!.groupValues[1]
        val pictures = (1..count).map { position ->
            SequencesTestKit.photo(context, "p$position.jpg", 48.85)
            // Reads back the bytes of photos/p<position>.jpg under filesDir, the name just passed
            // to SequencesTestKit.photo.
            val jpeg = context.filesDir.resolve("photos/p$position.jpg").readBytes()
            // A hand-built multipart body with boundary b: one part named file, filename
            // picture_<position>.jpg, then the closing boundary below.
            val part = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"picture_$position.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n"
            val added = http("/api/upload_sets/$setId/files", token, "multipart/form-data; boundary=b", part.encodeToByteArray() + jpeg + "\r\n--b--\r\n".encodeToByteArray())
            // Each answer's picture_id, so the list follows upload order.
            Regex(""""picture_id":"([^"]+)"""").find(added)!!.groupValues[1]
        }
        // Completes the set with an empty body.
        http("/api/upload_sets/$setId/complete", token, "application/json", ByteArray(0))
        return pictures
    }

    /** Signs in on the local server as the login screen does: its token. */
    private fun signIn(): String = runBlocking {
        val koin = GlobalContext.get()
        // Koin is the app's own, so the login lands where the screens read it; !! below fails the
        // test if no token was stored.
        SequencesTestKit.login(koin, server)
        koin.get<AccountApi>().retrieveUser().getOrThrow()
        koin.get<LoginApi>().getToken()!!
    }

    /**
     * A POST with Bearer auth; reading inputStream throws an IOException when the server answers
     * with an error status.
     */
    private fun http(path: String, token: String, type: String, body: ByteArray): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", type)
        connection.outputStream.use { it.write(body) }
        return connection.inputStream.readBytes().decodeToString()
    }

    /** Another app's share of [photos]. */
    private fun share(vararg photos: String): Intent {
        // Registered at each share, so the photo URIs resolve through PhotoProvider.
        Robolectric.setupContentProvider(PhotoProvider::class.java, PhotoProvider.AUTHORITY)
        return Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(photos.map(Uri::parse)))
    }

    /** A finger's tap on the map where [latitude] (at 2.35) is shown. */
    private fun tapOnMap(root: View, latitude: Double) {
        val mapView = mapViewIn(root)
        // Projects the point at latitude and 2.35 to screen pixels with the map's current camera
        // and taps there.
        mapView.tap(mapView.map().projection.toScreenLocation(LatLng(latitude, 2.35)))
    }

    private fun launcher() = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    private fun string(id: Int, vararg args: Any) = context.getString(id, *args)

    /**
     * isSelectable narrows the match to the navigation item, not other text with the same label.
     */
    private fun tab(label: Int) = click(isSelectable() and hasText(string(label)))

    /**
     * Polls the semantics tree for up to 15 s; compose.waitUntil throws on timeout.
     */
    private fun await(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun click(matcher: SemanticsMatcher) {
        await(matcher)
        // Clicks the first node that matches.
        compose.onAllNodes(matcher).onFirst().performClick()
    }

    /**
     * Up to 300 rounds of a main looper idle and a 50 ms sleep, about 15 s; returns the first
     * non-null value.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(300) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        throw AssertionError("condition not met")
    }

    companion object {
        private const val TITLE = "Published walk"
        /**
         * The bench lies 0.00003° north of the published photos at 48.85, about 3 m, so the map
         * offers it as the nearby element.
         */
        private const val BENCH = """{"elements":[{"type":"node","id":42,"version":1,"lat":48.85003,"lon":2.35,"tags":{"amenity":"bench","name":"Park bench"}}]}"""
        private lateinit var server: LocalServer

        /** Before App starts, so that its clients are built on the local server's address. */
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
