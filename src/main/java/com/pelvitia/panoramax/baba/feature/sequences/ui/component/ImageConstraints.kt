/*
 * Constrains the image to the parent's start edge with a fixed 110 dp width and a height that
 * spans from the parent's top to its bottom.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * [ConstrainScope] to display the sequences image
 */
internal object ImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        // There is no end link, so the width stays at 110 dp instead of stretching.
        constrainScope.width = Dimension.value(110.dp)
        constrainScope.height = Dimension.fillToConstraints
    }
}
