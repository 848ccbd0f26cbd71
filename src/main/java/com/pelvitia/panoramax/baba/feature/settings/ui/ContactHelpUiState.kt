/*
 * Singleton UI state for the contact-help screen, carrying no fields.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

object ContactHelpUiState
