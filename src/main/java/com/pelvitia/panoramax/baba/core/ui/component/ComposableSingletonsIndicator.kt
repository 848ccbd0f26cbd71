package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.runtime.Composable

/**
 * Composable lambdas that remain singletons across Compose recompositions.
 */
@Suppress("ktlint:standard:backing-property-naming", "FunctionName")
internal object `ComposableSingletons$IndicatorKt` {
    /**
     * One shared instance, so Compose sees the same lambda on every recomposition.
     */
    internal val `lambda$-1087332218`: @Composable () -> Unit = {
        Indicator(
            3,
            5,
        )
    }
}
