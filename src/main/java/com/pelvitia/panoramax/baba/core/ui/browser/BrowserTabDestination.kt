/*
 * Serializable navigation route carrying a page URL and a color integer for a browser tab.
 */
package com.pelvitia.panoramax.baba.core.ui.browser

import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data class BrowserTabDestination(val url: String, val color: Int) : Destination
