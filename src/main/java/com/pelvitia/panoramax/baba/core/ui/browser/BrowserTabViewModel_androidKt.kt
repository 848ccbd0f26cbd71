/*
 * Reads the browser tab route arguments out of a SavedStateHandle through Navigation's toRoute.
 */
package com.pelvitia.panoramax.baba.core.ui.browser

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

fun SavedStateHandle.toBrowserTabDestination(): BrowserTabDestination = toRoute<BrowserTabDestination>()
