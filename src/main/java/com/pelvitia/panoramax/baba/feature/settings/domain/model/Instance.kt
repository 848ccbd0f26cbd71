/*
 * Plain data holder of four text fields describing one instance, as emitted by
 * SettingsRepository.observeSelectedInstance.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.model

data class Instance(
    val logo: String,
    val name: String,
    val geoCoverage: String,
    val license: String,
)
