/*
 * Name and optional logo string shown for an instance teaser.
 */
package com.pelvitia.panoramax.baba.core.ui.model

data class InstanceTeaserUiModel(
    val logo: String?,
    val name: String,
)
