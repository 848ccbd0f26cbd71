/*
 * Places an element at the parent's end edge, directly above the referenced route stats content.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ExpandRouteStatsConstraints(
    private val routeStatsContentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // The bottom links to that reference's top, so the element sits stacked above it.
            bottom.linkTo(routeStatsContentRef.top)
            end.linkTo(parent.end)
        }
    }
}
