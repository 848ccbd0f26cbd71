/*
 * Constraint block for the element beside the image. Its width fills the space from the image's
 * end to the parent's end, and its height follows its content but is never less than 110 dp.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast

/**
 * [ConstrainScope] placing the content after the image, up to the parent's end
 */
internal class TextConstraints(private val imageRef: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        // imageRef must refer to the element laid out with ImageConstraints, so that this start
        // edge follows the image's end.
        constrainScope.start.linkTo(imageRef.end)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.width = Dimension.fillToConstraints
        // The content sets the height. Because top and bottom are both linked, shorter content is
        // centred vertically.
        constrainScope.height = Dimension.preferredWrapContent.atLeast(110.dp)
    }
}
