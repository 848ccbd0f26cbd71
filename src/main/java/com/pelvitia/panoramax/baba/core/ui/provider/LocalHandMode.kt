/*
 * Provides the hand mode to composables through a composition local, defaulting to right hand when
 * nothing is provided.
 */
package com.pelvitia.panoramax.baba.core.ui.provider

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import com.pelvitia.panoramax.baba.core.ui.model.HandModeUiModel

val LocalHandMode: ProvidableCompositionLocal<HandModeUiModel> = compositionLocalOf { HandModeUiModel.RIGHT_HAND }
