/*
 * Carries photo metadata made up of a single user heading value.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

data class Metadata(
    val userHeading: Float
)
