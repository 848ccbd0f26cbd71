package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared empty slot contents for FadeTopAppBar, plus a sample bar with every parameter but the first left at its default.
internal object ComposableSingletons {
    /**
     * Each val is built once and reused, so callers pass the same lambda instance on every
     * recomposition.
     */
    val lambda_29: @Composable () -> Unit =  {  }
    val lambda_30: @Composable () -> Unit =  {  }
    /**
     * The RowScope receiver lets this fill a slot whose content sits inside a Row.
     */
    val lambda_31: @Composable RowScope.() -> Unit =  {  }
    val lambda_74: @Composable () -> Unit =  {  }
    val lambda_75: @Composable () -> Unit =  {  }
    val lambda_76: @Composable RowScope.() -> Unit =  {  }
    val lambda_119: @Composable () -> Unit =  {  }
    val lambda_120: @Composable () -> Unit =  {  }
    val lambda_121: @Composable RowScope.() -> Unit =  {  }
    val lambda_148: @Composable () -> Unit =  {
            FadeTopAppBar(0.5f)
        }
}
