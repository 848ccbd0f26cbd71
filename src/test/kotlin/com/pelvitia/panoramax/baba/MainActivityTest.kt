/*
 * Runs the real activity under Robolectric against the local server, opened either from the
 * launcher or by a share of two photos. One test walks the bottom bar; the other checks that one
 * share makes exactly one local sequence, even after the activity is recreated. The helpers pair a
 * tab label with a matcher that only that tab's screen satisfies.
 */
package com.pelvitia.panoramax.baba

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.pelvitia.panoramax.baba.feature.sequences.SequencesTestKit
import com.pelvitia.panoramax.baba.lib.ssot.PhotoProvider
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** The shell: the real App and MainActivity, opened as a launcher or another app's share opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MainActivityTest {
    /**
     * The empty rule launches nothing itself; each test launches MainActivity through
     * ActivityScenario, and the rule finds that composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application get() = RuntimeEnvironment.getApplication()

    /** App starts Koin in each test's application. */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsOnSequencesWithTheBottomBarAndEachTabOpensItsScreen() {
        val launcher = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ActivityScenario.launch<MainActivity>(launcher).use {
            // Each pair is a tab label and something shown only on its screen. The last step
            // returns to the first tab, which checks that switching back also works.
            val sequences = R.string.bottom_nav_sequence_label to hasText(context.getString(R.string.sequences_app_bar_title))
            assertOn(sequences)
            assertOn(open(R.string.bottom_nav_map_label to hasContentDescription(context.getString(R.string.map_recenter_a11y))))
            assertOn(open(R.string.bottom_nav_settings_label to hasText(context.getString(R.string.settings_instance_label))))
            assertOn(open(sequences))
        }
    }

    @Test
    fun sharedPhotosBecomeOneLocalSequenceShownOnTheSequencesScreen() {
        // Registers PhotoProvider under its authority, so the shared URIs resolve when the
        // activity reads them.
        Robolectric.setupContentProvider(PhotoProvider::class.java, PhotoProvider.AUTHORITY)
        val photos = listOf("a.jpg", "b.jpg").map { Uri.parse(SequencesTestKit.photo(context, it, 48.85)) }
        val share = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(photos))
        ActivityScenario.launch<MainActivity>(share).use {
            val localSequence = hasText(context.getString(R.string.common_publish_status_not_submitted))
            // The import finishes after launch, so the test waits up to ten seconds for the
            // sequence to appear before it counts.
            compose.waitUntil(10_000) { compose.onAllNodes(localSequence).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(localSequence).assertCountEquals(1)
            // The same row also shows the text 2, matching the two shared photos.
            compose.onNode(localSequence and hasText("2")).assertIsDisplayed()
            assertOn(R.string.bottom_nav_sequence_label to hasText(context.getString(R.string.sequences_app_bar_title)))
            // Recreated, as on a rotation, the activity does not take the same share a second time.
            it.recreate()
            // This wait is expected to time out because no second sequence should appear.
            // runCatching swallows the timeout, so the count below decides the result.
            runCatching { compose.waitUntil(3_000) { compose.onAllNodes(localSequence).fetchSemanticsNodes().size > 1 } }
            compose.onAllNodes(localSequence).assertCountEquals(1)
        }
    }

    private fun tab(label: Int) = compose.onNode(isSelectable() and hasText(context.getString(label)))

    private fun open(screen: Pair<Int, SemanticsMatcher>) = screen.also { tab(it.first).performClick() }

    /** The tab [screen] names is selected in the bottom bar and its screen shows what only it shows. */
    private fun assertOn(screen: Pair<Int, SemanticsMatcher>) {
        // Waiting first lets the screen settle after a click, for at most five seconds, before the
        // assertions run.
        compose.waitUntil(5_000) { compose.onAllNodes(screen.second).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(screen.second).assertIsDisplayed()
        tab(screen.first).assertIsDisplayed().assertIsSelected()
    }

    companion object {
        /** Before App starts, so that its clients are built on the local server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start().pointAppHere()
    }
}
