package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.constraintlayout.compose.ConstrainScope

/**
 * [ConstrainScope] anchoring the content to the parent's top end corner
 */
internal object TopEndConstraints : (ConstrainScope) -> Unit {
    /**
     * No width or height is set, so the content keeps its own measured size.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
