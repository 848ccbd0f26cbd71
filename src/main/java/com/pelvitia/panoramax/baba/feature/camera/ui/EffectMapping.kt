package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnLastCurrentSequenceReceivedEffect

// The effect gets the sequence creation use case to start a new sequence when needed
internal fun CameraViewModel.uiEffect(sequence: Sequence?): OnLastCurrentSequenceReceivedEffect =
    OnLastCurrentSequenceReceivedEffect(
        sequence?.toUiModel(),
        createSequence::invoke,
    )
