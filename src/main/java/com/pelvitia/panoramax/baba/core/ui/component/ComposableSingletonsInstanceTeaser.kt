/*
 * Holds composable lambdas created once and reused, so callers pass the same instance on every
 * recomposition instead of allocating a new one: an empty slot, an arrow icon and a sample teaser.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelvitia.panoramax.baba.core.ui.model.InstanceTeaserUiModel

/**
 * Composable lambdas that remain singletons across Compose recompositions.
 */
@Suppress("ktlint:standard:backing-property-naming", "FunctionName")
internal object `ComposableSingletons$InstanceTeaserKt` {
    /**
     * Emits nothing, so it works as an empty content slot.
     */
    internal val `lambda$-1017145374`: @Composable () -> Unit = {
    }

    /**
     * A null contentDescription makes screen readers treat the arrow as decorative.
     */
    internal val `lambda$2052681809`: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowRight, contentDescription = null)
    }

    /**
     * Renders the teaser with sample data. `remember` keeps the no-op callback as the same object
     * across recompositions, so it never counts as a changed argument.
     */
    internal val `lambda$-554502320`: @Composable () -> Unit = {
        InstanceTeaser(
            InstanceTeaserUiModel(
                "https://picsum.photos/200",
                "Name",
            ),
            remember { {} },
        )
    }
}
