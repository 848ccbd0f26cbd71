/*
 * Checks that the core UI module's bottom_nav_sequence_label string keeps the fixed id 0x7f110021,
 * and that resolving that id through the Robolectric application gives "Sequences".
 */
package com.pelvitia.panoramax.baba.res

import android.app.Application
import com.pelvitia.panoramax.baba.core.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun coreUiStringKeepsTheHandWrittenIdAndItsText() {
        // The id that core/ui/R.java gives bottom_nav_sequence_label.
        assertEquals(0x7f110021, R.string.bottom_nav_sequence_label)
        assertEquals("Sequences", RuntimeEnvironment.getApplication().getString(0x7f110021))
    }
}
