/*
 * UI-side layout direction with the same two values as its domain counterpart.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.model

enum class LayoutDirectionUiModel {
    LTR,
    RTL,
}
