/*
 * Holds an instance's logo string and display name for the settings screen.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.model

data class InstanceUiModel(
    val logo: String,
    val name: String,
)
