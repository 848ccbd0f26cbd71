/*
 * Adds one modifier or another depending on a condition, and uses this to pad for the navigation
 * bars only in landscape orientation.
 */
package com.pelvitia.panoramax.baba.core.ui.extension

import android.content.res.Configuration
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration

fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier,
    ifFalse: Modifier? = null
): Modifier {
    return when {
        condition -> then(ifTrue)
        // Without ifFalse, a false condition returns the chain unchanged.
        ifFalse != null -> then(ifFalse)
        else -> this
    }
}

fun Modifier.navigationBarsPaddingEnd(): Modifier {
    return composed {
        val orientationLandscape = LocalConfiguration.current.orientation

        conditional(
            condition = orientationLandscape == Configuration.ORIENTATION_LANDSCAPE,
            ifTrue = navigationBarsPadding()
        )
    }
}
