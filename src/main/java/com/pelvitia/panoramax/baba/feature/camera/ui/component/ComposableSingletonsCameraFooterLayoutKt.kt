/*
 * Keeps composable slot lambdas for CameraFooterLayout in one object: empty BoxScope bodies, three
 * text labels, and a sample footer that puts the labels in its left, center and right actions.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCameraFooterLayoutKt {

    // Empty slot contents.
    val `lambda$1115986160`: @Composable BoxScope.() -> Unit = {
    }

    val `lambda$_1833463057`: @Composable BoxScope.() -> Unit = {
    }

    val `lambda$1489239401`: @Composable BoxScope.() -> Unit = {
    }

    val `lambda$317900003`: @Composable BoxScope.() -> Unit = {
    }

    /**
     * With a BoxScope receiver, a slot can use Box modifiers such as align; passed as leftAction.
     */
    val `lambda$1922931347`: @Composable BoxScope.() -> Unit = { Text("Start") }

    /**
     * Passed as centerAction.
     */
    val `lambda$_1117253932`: @Composable BoxScope.() -> Unit = { Text("Center") }

    /**
     * Passed as rightAction; the sample refers to each label by name.
     */
    val `lambda$137528085`: @Composable BoxScope.() -> Unit = { Text("End") }

    // Sample CameraFooterLayout filled with the three text slots above.
    val `lambda$_96768124`: @Composable () -> Unit = {
        CameraFooterLayout(
            leftAction = `lambda$1922931347`,
            centerAction = `lambda$_1117253932`,
            rightAction = `lambda$137528085`,
        )
    }
}
