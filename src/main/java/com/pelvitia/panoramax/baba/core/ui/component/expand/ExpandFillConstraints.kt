/*
 * Pins an element to the parent's bottom and stretches it between the parent's start and end
 * edges.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ExpandFillConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // This width spans the full parent only because both horizontal links above are set.
            width = Dimension.fillToConstraints
        }
    }
}
