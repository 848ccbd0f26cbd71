package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Observable expanded/collapsed state of an accordion.
 *
 * @property isExtended whether the accordion content is visible
 */
class AccordionState(
    initialVisibility: Boolean,
) {
    /**
     * Compose state, so writing it recomposes whatever reads it. show and hide only ever set it.
     */
    var isExtended by mutableStateOf(initialVisibility)

    fun show() {
        isExtended = true
    }

    fun hide() {
        isExtended = false
    }
}
