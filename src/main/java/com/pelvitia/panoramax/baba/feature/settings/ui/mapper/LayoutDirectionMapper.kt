/*
 * Maps layout direction one to one between the domain and UI enums, in both directions. Each when
 * is exhaustive, so neither enum can gain a value without a matching branch.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel

fun LayoutDirection.toUiModel(): LayoutDirectionUiModel =
    when (this) {
        LayoutDirection.LTR -> LayoutDirectionUiModel.LTR
        LayoutDirection.RTL -> LayoutDirectionUiModel.RTL
    }

/**
 * Reverses toUiModel, so converting there and back returns the starting value.
 */
fun LayoutDirectionUiModel.toDomain(): LayoutDirection =
    when (this) {
        LayoutDirectionUiModel.LTR -> LayoutDirection.LTR
        LayoutDirectionUiModel.RTL -> LayoutDirection.RTL
    }
