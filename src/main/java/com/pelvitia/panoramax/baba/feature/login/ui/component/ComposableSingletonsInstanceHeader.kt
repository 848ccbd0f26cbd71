/*
 * Renders a sample instance in an instance header, marked selected, with a remembered click
 * handler that does nothing.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

/**
 * Draws nothing when invoked.
 */
private val emptyContent: @Composable () -> Unit = {
}

/**
 * The header gets isSelected true while the sample's isInUse is false.
 */
private val instanceHeaderPreview: @Composable () -> Unit = {
    val instanceUiModel = InstanceUiModel(url = "http://instance.com", logo = "https://picsum.photos/200", name = "Name", geoCoverage = "geoCoverage", license = "license", isInUse = false)
    val onClick = remember { {} }
    InstanceHeader(instance = instanceUiModel, isSelected = true, onSelectClick = onClick)
}
