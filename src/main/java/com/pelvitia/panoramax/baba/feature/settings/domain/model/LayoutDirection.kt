/*
 * A two-valued setting, LTR or RTL, that is both read and written through SettingsRepository.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.model

enum class LayoutDirection {
    LTR,
    RTL
}
