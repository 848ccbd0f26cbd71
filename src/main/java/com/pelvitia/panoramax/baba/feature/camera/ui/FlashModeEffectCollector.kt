/*
 * Lets a downstream collector of OnPhotoFlashModeReceivedEffect receive raw values: each value is
 * cast to FlashMode, mapped to its UI model and sent on in the same suspending call.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect.OnPhotoFlashModeReceivedEffect
import kotlinx.coroutines.flow.FlowCollector

internal class FlashModeEffectCollector<T>(
    private val downstream: FlowCollector<OnPhotoFlashModeReceivedEffect>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is never checked, so a value that is not a FlashMode throws ClassCastException here,
        // and the exception ends the surrounding collect.
        OnPhotoFlashModeReceivedEffect((value as FlashMode).toUiModel()).let { downstream.emit(it) }
    }
}
