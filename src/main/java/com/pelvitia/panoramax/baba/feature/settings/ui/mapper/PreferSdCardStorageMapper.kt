/*
 * Maps the domain SD card storage preference to its UI enum, value for value. Only domain-to-UI
 * conversion is defined here.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.PreferSdCardStorage
import com.pelvitia.panoramax.baba.feature.settings.ui.model.PreferSdCardStorageUiModel

fun PreferSdCardStorage.toUiModel(): PreferSdCardStorageUiModel =
    when (this) {
        PreferSdCardStorage.YES -> PreferSdCardStorageUiModel.YES
        PreferSdCardStorage.NO -> PreferSdCardStorageUiModel.NO
        // NOT_APPLICABLE stays a distinct value rather than being folded into NO.
        PreferSdCardStorage.NOT_APPLICABLE -> PreferSdCardStorageUiModel.NOT_APPLICABLE
    }
