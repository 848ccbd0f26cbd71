/*
 * UI-side SD card preference, with NOT_APPLICABLE as a third state.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.model

enum class PreferSdCardStorageUiModel {
    YES,
    NO,
    NOT_APPLICABLE,
}
