/*
 * Holds composable slot contents as vals of two nested objects, so each lambda is built once, when
 * its object is first used, and then reused. Each bordered surface wraps the matching text lambda
 * from the same object. In the first object, a preview lambda passes the filling box, the three
 * surfaces and a no-op back handler into the ExpandLayout slots.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {

    /**
     * Each nested object is its own namespace, so it can use the same field names as
     * AnimatedExpandLayoutKt without a clash.
     */
    internal object ExpandLayoutKt {

        // --- Empty lambdas ---
        internal val emptyLambda57073512: @Composable () -> Unit = { }
        /**
         * Emits no UI when invoked, so any slot given this lambda stays empty.
         */
        internal val emptyLambda190010217: @Composable () -> Unit = { }
        internal val emptyLambda1489442123: @Composable () -> Unit = { }

        // --- Strings / composables ---
        internal val fillBox: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize())
        }
        internal val topBarText: @Composable () -> Unit = {
            Text("topBar", textAlign = TextAlign.Center)
        }
        /**
         * The 5.dp blue border is set on the Surface modifier, so it outlines the surface around
         * the label and shows the bounds of the top bar slot.
         */
        internal val blueBorderedSurface: @Composable () -> Unit = {
            Surface(modifier = Modifier.border(5.dp, Color.Blue)) {
                // Calls the sibling field instead of repeating the Text, so the label has one
                // definition within this object.
                topBarText()
            }
        }
        internal val floatingActionsText: @Composable () -> Unit = {
            Text("floatingActions", textAlign = TextAlign.Center)
        }
        internal val magentaBorderedSurface: @Composable () -> Unit = {
            Surface(modifier = Modifier.border(5.dp, Color.Magenta)) {
                floatingActionsText()
            }
        }
        /**
         * fillMaxSize stretches the text to the whole surface, so the centre alignment applies
         * across the full footer width.
         */
        internal val footerText: @Composable () -> Unit = {
            Text("Footer", Modifier.fillMaxSize(), textAlign = TextAlign.Center)
        }
        /**
         * fillMaxWidth and then fillMaxHeight(0.3f) give full width and 30% of the allowed height,
         * for example 300 when the parent allows 1000. The border comes after the sizing, so it
         * traces that box.
         */
        internal val redBorderedSurface: @Composable () -> Unit = {
            Surface(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.3f).border(5.dp, Color.Red)) {
                footerText()
            }
        }

        /**
         * onBack does nothing; the content, top bar, floating actions and footer slots show.
         */
        internal val expandLayoutPreview: @Composable () -> Unit = {
            ExpandLayout(
                onBack = { },
                content = fillBox,
                topBar = blueBorderedSurface,
                floatingActions = magentaBorderedSurface,
                footer = redBorderedSurface
            )
        }
    }

    /**
     * Repeats the ExpandLayoutKt contents field for field as separate instances, with four empty
     * lambdas instead of three and no preview lambda.
     */
    internal object AnimatedExpandLayoutKt {

        // --- Empty lambdas ---
        internal val emptyLambda642538644: @Composable () -> Unit = { }
        internal val emptyLambda1152672877: @Composable () -> Unit = { }
        internal val emptyLambda1439603467: @Composable () -> Unit = { }
        internal val emptyLambda1171857487: @Composable () -> Unit = { }

        // --- Strings / composables ---
        internal val fillBox: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize())
        }
        internal val topBarText: @Composable () -> Unit = {
            Text("topBar", textAlign = TextAlign.Center)
        }
        internal val blueBorderedSurface: @Composable () -> Unit = {
            Surface(modifier = Modifier.border(5.dp, Color.Blue)) {
                topBarText()
            }
        }
        internal val floatingActionsText: @Composable () -> Unit = {
            Text("floatingActions", textAlign = TextAlign.Center)
        }
        internal val magentaBorderedSurface: @Composable () -> Unit = {
            Surface(modifier = Modifier.border(5.dp, Color.Magenta)) {
                floatingActionsText()
            }
        }
        internal val footerText: @Composable () -> Unit = {
            Text("Footer", Modifier.fillMaxSize(), textAlign = TextAlign.Center)
        }
        /**
         * The same 30%-height, red-bordered footer as in ExpandLayoutKt.
         */
        internal val redBorderedSurface: @Composable () -> Unit = {
            Surface(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.3f).border(5.dp, Color.Red)) {
                footerText()
            }
        }
    }
}
