package com.pelvitia.panoramax.baba.core.ui.browser

/**
 * One-off events the browser tab screen reacts to.
 */
sealed interface BrowserTabEvent {
    data object GoBack : BrowserTabEvent
}
