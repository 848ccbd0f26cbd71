/*
 * Maps the domain layout direction to and from the stored hand mode, pairing left-to-right with
 * right hand and right-to-left with left hand.
 */
package com.pelvitia.panoramax.baba.feature.settings.data.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.lib.ssot.api.model.HandModeDso

/**
 * This `when` is exhaustive, so adding an enum constant breaks compilation until it is mapped.
 */
internal fun LayoutDirection.toDso(): HandModeDso = when (this) {
    LayoutDirection.LTR -> HandModeDso.RIGHT_HAND
    LayoutDirection.RTL -> HandModeDso.LEFT_HAND
}

internal fun HandModeDso.toDomain(): LayoutDirection = when (this) {
    HandModeDso.RIGHT_HAND -> LayoutDirection.LTR
    HandModeDso.LEFT_HAND -> LayoutDirection.RTL
}
