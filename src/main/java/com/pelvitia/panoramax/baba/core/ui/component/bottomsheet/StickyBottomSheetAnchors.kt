/*
 * Lists the combinations of resting positions a sticky bottom sheet may use, with three flags for
 * half-expanded, collapsed and hidden; there is no flag for expanded, and every entry's name ends
 * in EXPAND.
 */
package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

/**
 * Entries pass these flags by name in a different order than they are declared here, so reordering
 * the parameters leaves every entry unchanged.
 */
enum class StickyBottomSheetAnchors(
    val canBeHalfExpanded: Boolean,
    val canBeCollapsed: Boolean,
    val canBeHidden: Boolean,
) {
    HIDE_AND_COLLAPSE_AND_EXPAND(
        canBeHalfExpanded = false,
        canBeHidden = true,
        canBeCollapsed = true,
    ),
    COLLAPSE_AND_EXPAND(
        canBeHalfExpanded = false,
        canBeHidden = false,
        canBeCollapsed = true,
    ),
    COLLAPSE_AND_HALF_EXPAND_AND_EXPAND(
        canBeHalfExpanded = true,
        canBeHidden = false,
        canBeCollapsed = true,
    ),
    HIDE_AND_COLLAPSE_AND_HALF_EXPAND_AND_EXPAND(
        canBeHalfExpanded = true,
        canBeHidden = true,
        canBeCollapsed = true,
    ),
    HIDE_AND_AND_HALF_EXPAND_AND_EXPAND(
        canBeHalfExpanded = true,
        canBeHidden = true,
        canBeCollapsed = false,
    ),
    HALF_EXPAND_AND_EXPAND(
        canBeHalfExpanded = true,
        canBeHidden = false,
        canBeCollapsed = false,
    ),
    HIDE_EXPAND(
        canBeHalfExpanded = false,
        canBeHidden = true,
        canBeCollapsed = false,
    ),
}
