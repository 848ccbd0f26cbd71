/*
 * Checks with Robolectric that StreetViewCompose's up and down arrows call the click lambdas of
 * the latest composition, not the ones captured first. The test composes the viewer in a bare
 * ComponentActivity and advances the main looper so it lays out. It then bumps a state counter to
 * force a recomposition with new lambdas. Finally it finds the first RelativeLayout in the view
 * tree and taps at each arrow's position, and the recorded labels show which composition's handler
 * ran.
 */
package com.pelvitia.panoramax.baba.lib.street.view

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.lib.street.view.model.StreetViewImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreetViewTest {
    /**
     * Depth-first search that returns the view itself if it is a RelativeLayout, else the first
     * match among its children in order, or null if the subtree has none.
     */
    private fun findViewer(view: View): RelativeLayout? =
        view as? RelativeLayout ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findViewer(group.getChildAt(it)) }
        }

    @Test
    fun tapOnEachArrowCallsItsOwnHandlerAsLastComposed() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val clicks = mutableListOf<String>()
        // round is Compose state, so writing it later recomposes the setContent lambda and gives
        // both click lambdas a new label.
        var round by mutableIntStateOf(1)
        activity.setContent {
            // Copied at composition time and captured by both lambdas below, so a stale handler
            // would record "up1" or "down1".
            val label = round
            StreetViewCompose(
                image = StreetViewImage("", true),
                arrowCenterY = 0f,
                showArrowUp = true,
                showArrowDown = true,
                onArrowUpClick = { clicks += "up$label" },
                onArrowDownClick = { clicks += "down$label" },
                modifier = Modifier.size(300.dp),
            )
        }
        // Advances the looper's clock 250 ms in 50 ms steps so that posted work and frames for the
        // first composition run.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Recomposed with new handlers, the arrows call those and not the first ones.
        round = 2
        // Lets the recomposition caused by round = 2 apply before any touch is sent.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val viewer = findViewer(activity.window.decorView)!!

        // The up arrow stands 5 degrees above the centre of a 90-degree wide view, the down one 5 below.
        val offset = viewer.width * 5f / 90f
        // The negative offset comes first, so the up arrow is tapped before the down one, matching
        // the expected list order; for a viewer 900 px wide the offset is 50 px.
        listOf(-offset, offset).forEach { dy ->
            val time = SystemClock.uptimeMillis()
            // Each tap is a DOWN then an UP at the same point and time, horizontally centred.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                viewer.dispatchTouchEvent(MotionEvent.obtain(time, time, action, viewer.width / 2f, viewer.height / 2f + dy, 0))
            }
        }

        // One entry per tap, both suffixed 2, proving only the second composition's handlers
        // fired.
        assertEquals(listOf("up2", "down2"), clicks)
        // The loader's endless rotation would keep frames pending past the test.
        controller.pause().stop().destroy()
        // Runs what is still queued on the main looper after the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
