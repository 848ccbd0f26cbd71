/*
 * Converts the stored SD-card storage preference into the domain enum, mapping each constant to
 * its same-named counterpart.
 */
package com.pelvitia.panoramax.baba.feature.settings.data.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.PreferSdCardStorage
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PreferSdCardStorageDso

/**
 * This `when` is exhaustive, so a new stored constant fails compilation until it is mapped.
 */
internal fun PreferSdCardStorageDso.toDomain(): PreferSdCardStorage = when (this) {
    PreferSdCardStorageDso.YES -> PreferSdCardStorage.YES
    PreferSdCardStorageDso.NO -> PreferSdCardStorage.NO
    PreferSdCardStorageDso.NOT_APPLICABLE -> PreferSdCardStorage.NOT_APPLICABLE
}
