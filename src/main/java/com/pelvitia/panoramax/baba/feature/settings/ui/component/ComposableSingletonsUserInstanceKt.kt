/*
 * Keeps two composable lambdas as fields of one object: one emits nothing, and the other renders
 * UserInstance from a fixed InstanceUiModel.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel

/**
 * Shared composable lambdas for [UserInstance]: an empty slot and a sample instance.
 */
internal object ComposableSingletonsUserInstanceKt {
    /**
     * Has an empty body, so it adds no UI to the composition.
     */
    internal val `lambda$_1367056340`: @Composable () -> Unit =
        {
        }

    /**
     * Both model fields are fixed literals, so this lambda always draws the same instance.
     */
    internal val `lambda$1523641494`: @Composable () -> Unit =
        {
            UserInstance(
                instanceUiModel =
                    InstanceUiModel(
                        logo = "https://picsum.photos/200",
                        name = "Name",
                    ),
            )
        }
}
