package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmpSheetTest {
    @get:Rule(order = 0)
    val registerHost = TestRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }
    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun sheet() {
        var shown by mutableStateOf(true)
        compose.setContent {
            if (shown) StandardBottomSheet(
                onDismissRequest = {},
                sheetState = rememberStickyBottomSheetState(StickyBottomSheetValue.HALF_EXPANDED, StickyBottomSheetAnchors.HIDE_AND_AND_HALF_EXPAND_AND_EXPAND),
                handle = { Text("handle") },
                header = { Text("header") },
                content = { Text("content") },
                footer = { Text("footer") },
            )
        }
        compose.onNodeWithText("header").assertExists()
        compose.onNodeWithText("handle").assertExists()
        compose.onNodeWithText("footer").assertExists()
        shown = false
        compose.waitForIdle()
        compose.onNodeWithText("header").assertDoesNotExist()
    }
}
