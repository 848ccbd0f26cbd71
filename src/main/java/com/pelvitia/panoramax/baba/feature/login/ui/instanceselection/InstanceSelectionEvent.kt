package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection

/** One-shot events from the instance selection screen. */
sealed interface InstanceSelectionEvent {
    data object GoBack : InstanceSelectionEvent
}
