package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

/**
 * These bottom sheet values can be used to define the anchor points of a bottom sheet.
 */
enum class StickyBottomSheetValue {
    /**
     * The fully expanded state of a sticky bottom sheet.
     */
    EXPANDED,

    /**
     * The partially expanded state of a sticky bottom sheet.
     */
    HALF_EXPANDED,

    /**
     * The collapsed state of a sticky bottom sheet.
     */
    COLLAPSED,

    /**
     * The hidden state of a sticky bottom sheet.
     */
    HIDE,
}
