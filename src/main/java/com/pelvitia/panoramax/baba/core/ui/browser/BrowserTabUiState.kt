/*
 * Browser tab screen state; color is nullable here, unlike in the route.
 */
package com.pelvitia.panoramax.baba.core.ui.browser

data class BrowserTabUiState(val url: String, val color: Int?)
