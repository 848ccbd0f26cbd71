/*
 * Renders the instance-cards loading view, which takes no arguments.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.runtime.Composable

private val instanceCardsLoadingPreview: @Composable () -> Unit = {
    InstanceCardsLoading()
}
