/*
 * Renders one sample instance in an instance card, marked selected, with a remembered click
 * handler that does nothing.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

/**
 * The card gets isSelected true while the sample's isInUse is false, so the two flags are set
 * separately.
 */
private val instanceCardPreview: @Composable () -> Unit = {
    val instanceUiModel = InstanceUiModel(url = "http://instance.com", logo = "https://picsum.photos/200", name = "Name", geoCoverage = "geoCoverage", license = "license", isInUse = false)
    val onCardClick = remember { {} }
    InstanceCard(instance = instanceUiModel, isSelected = true, onSelectClick = onCardClick)
}
