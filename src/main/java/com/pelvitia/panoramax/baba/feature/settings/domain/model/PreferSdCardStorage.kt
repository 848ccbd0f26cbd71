/*
 * A three-state value observed from SettingsRepository, whose setter accepts only a Boolean.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.model

enum class PreferSdCardStorage {
    YES,
    NO,
    NOT_APPLICABLE,
}
