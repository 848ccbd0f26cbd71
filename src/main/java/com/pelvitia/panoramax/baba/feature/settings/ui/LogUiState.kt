/*
 * Holds the log lines shown on screen; start() gives an empty initial list.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class LogUiState(val logs: ImmutableList<String>) {
    companion object {
        fun start():LogUiState = LogUiState(persistentListOf())
    }
}
