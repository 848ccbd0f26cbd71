/*
 * Renders MapStyleDialog with LIBERTY current and two styles offered, picks OPEN_STREET_MAP,
 * confirms, and checks that the change callback received it. The composeHost rule has order 0, so
 * it wraps the compose rule and is in place before any content is set.
 */
package com.pelvitia.panoramax.baba.core.ui.component.map

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import com.pelvitia.panoramax.baba.composeHost
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapStyleDialogTest {
    @get:Rule(order = 0)
    val registerHost = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun confirmReportsTheStylePickedInTheList() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Stays null unless onMapStyleChange is called, so the final check also fails if confirm
        // reports nothing.
        var changed: MapStyle? = null
        compose.setContent {
            MapStyleDialog(
                mapStyle = MapStyle.LIBERTY,
                mapStyles = persistentListOf(MapStyle.LIBERTY, MapStyle.OPEN_STREET_MAP),
                onMapStyleChange = { changed = it },
                onDismissRequest = {},
            )
        }

        compose.onNodeWithText(context.getString(R.string.style_liberty)).assertExists()
        compose.onNodeWithText(context.getString(R.string.style_open_street_map)).performClick()
        compose.onNodeWithText(context.getString(R.string.map_style_confirm)).performClick()

        // The picked style, not the LIBERTY passed in as current.
        assertEquals(MapStyle.OPEN_STREET_MAP, changed)
    }
}
