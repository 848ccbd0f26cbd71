package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The title fills the header slot and the content text fills the content slot in the card call
 * below.
 */
private val accordionTitle: @Composable () -> Unit = {
    Text("Super accordéon!")
}

private val accordionContent: @Composable () -> Unit = {
    Text("Trop bien l'accordéon")
}

/**
 * The toggle lambda is keyed on the accordion state, so it is rebuilt only when a different state
 * instance is remembered.
 */
private val cardAccordionPreview: @Composable () -> Unit = {
    val accordionState = rememberAccordionState()
    // Toggles the accordion between its extended and hidden states
    val onClick = remember(accordionState) {
        {
            if (accordionState.isExtended) {
                accordionState.hide()
            } else {
                accordionState.show()
            }
        }
    }
    CardAccordion(header = accordionTitle, onClick = onClick, content = accordionContent, state = accordionState)
}
