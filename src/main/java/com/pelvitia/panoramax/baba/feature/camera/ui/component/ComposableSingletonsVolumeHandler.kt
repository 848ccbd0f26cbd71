package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable

// Shared composable lambda that renders VolumeHandler with a no-op callback
internal object `ComposableSingletons$VolumeHandlerKt` {
    /**
     * Kept in a val so every use shares one lambda instance.
     */
    val `lambda$-1113550168`: @Composable () -> Unit = {
        VolumeHandler {}
    }
}
