/*
 * Links three forms of the sequence interval: the domain TimerMode, the UI model and the
 * selector's TimerValue. Each function is an exhaustive when that maps a constant to the one of
 * the same name, so each pair of functions undoes the other. For example, TimerValue.FIVE becomes
 * TimerModeUiModel.FIVE and then TimerMode.FIVE, whose delay is 5000 ms.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.mapper

import com.pelvitia.panoramax.baba.feature.camera.domain.model.TimerMode
import com.pelvitia.panoramax.baba.feature.camera.ui.component.TimerValue
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel

fun TimerMode.toUiModel(): TimerModeUiModel = when (this) {
    TimerMode.ONE -> TimerModeUiModel.ONE
    TimerMode.THREE -> TimerModeUiModel.THREE
    TimerMode.FIVE -> TimerModeUiModel.FIVE
    TimerMode.TEN -> TimerModeUiModel.TEN
    TimerMode.TWENTY -> TimerModeUiModel.TWENTY
}

fun TimerModeUiModel.toDomain(): TimerMode = when (this) {
    TimerModeUiModel.ONE -> TimerMode.ONE
    TimerModeUiModel.THREE -> TimerMode.THREE
    TimerModeUiModel.FIVE -> TimerMode.FIVE
    TimerModeUiModel.TEN -> TimerMode.TEN
    TimerModeUiModel.TWENTY -> TimerMode.TWENTY
}

fun TimerModeUiModel.toTimerValue(): TimerValue = when (this) {
    TimerModeUiModel.ONE -> TimerValue.ONE
    TimerModeUiModel.THREE -> TimerValue.THREE
    TimerModeUiModel.FIVE -> TimerValue.FIVE
    TimerModeUiModel.TEN -> TimerValue.TEN
    TimerModeUiModel.TWENTY -> TimerValue.TWENTY
}

fun TimerValue.toTimerUiModel(): TimerModeUiModel = when (this) {
    TimerValue.ONE -> TimerModeUiModel.ONE
    TimerValue.THREE -> TimerModeUiModel.THREE
    TimerValue.FIVE -> TimerModeUiModel.FIVE
    TimerValue.TEN -> TimerModeUiModel.TEN
    TimerValue.TWENTY -> TimerModeUiModel.TWENTY
}
