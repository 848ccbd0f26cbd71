/*
 * The two states that ExtendableOptionsState switches between, exposed through its value.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

enum class ExtendableOptionsValue {
    EXTENDED,
    COLLAPSED,
}
