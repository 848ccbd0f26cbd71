/*
 * Anchors an element to the parent's top-start corner; with no dimension set, it keeps its own
 * wrapped size.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.constraintlayout.compose.ConstrainScope

internal object ExpandTopStartConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
