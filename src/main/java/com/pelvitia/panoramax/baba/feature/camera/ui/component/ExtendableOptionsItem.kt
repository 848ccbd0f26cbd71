/*
 * Pairs a selection flag with composable content that receives a selected state when drawn.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable

/**
 * By default the item is unselected and its content draws nothing.
 */
data class ExtendableOptionsItem(
    val isSelected: Boolean = false,
    val item: @Composable (isSelected: Boolean) -> Unit = { isSelected -> },
)
