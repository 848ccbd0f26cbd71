package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {

    override fun invoke() {
        // Flipping the flag changes the state read in measure and schedules a new pass even with
        // unchanged constraints.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Invalidate the ConstraintSetForInlineDsl attached to this measureResult to force the
        // performMeasure to be executed
        constraintSet.setKnownDirty(true)
    }
}
