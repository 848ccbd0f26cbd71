/*
 * Models the settings screen as one of two states, Loading or Loaded, which share the same
 * preference values. Loaded also holds the user and the dialog state. Callers begin with start(),
 * then use updateLoaded to change a Loaded state and withLoaded to run code against one. On
 * Loading, both helpers leave the state alone.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.PreferSdCardStorageUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.UserUiModel

/**
 * Every preference here is nullable except layoutDirectionUiModel, and the shared open properties
 * let callers read them without checking which subclass they hold.
 */
sealed class SettingsUiState(
    open val instanceUiModel: InstanceUiModel?,
    open val missingLocationEnabled: Boolean?,
    open val lowBrightnessEnabled: Boolean?,
    open val sendOnlyWifiEnabled: Boolean?,
    open val removePhotosAfterPublishedEnabled: Boolean?,
    open val keepCameraZoomEnabled: Boolean?,
    open val showAccuracyEnabled: Boolean?,
    open val layoutDirectionUiModel: LayoutDirectionUiModel,
    open val preferSdCardStorage: PreferSdCardStorageUiModel?,
    open val captureTrigger: CaptureTriggerUiModel?,
) {

    /**
     * Holds the same preference values as Loaded but no user or dialog state, and captureTrigger
     * defaults to null so callers may leave it out.
     */
    data class Loading(
        override val instanceUiModel: InstanceUiModel?,
        override val missingLocationEnabled: Boolean?,
        override val lowBrightnessEnabled: Boolean?,
        override val sendOnlyWifiEnabled: Boolean?,
        override val removePhotosAfterPublishedEnabled: Boolean?,
        override val keepCameraZoomEnabled: Boolean?,
        override val showAccuracyEnabled: Boolean?,
        override val layoutDirectionUiModel: LayoutDirectionUiModel,
        override val preferSdCardStorage: PreferSdCardStorageUiModel?,
        override val captureTrigger: CaptureTriggerUiModel? = null,
    ) : SettingsUiState(
        instanceUiModel,
        missingLocationEnabled,
        lowBrightnessEnabled,
        sendOnlyWifiEnabled,
        removePhotosAfterPublishedEnabled,
        keepCameraZoomEnabled,
        showAccuracyEnabled,
        layoutDirectionUiModel,
        preferSdCardStorage,
        captureTrigger,
    )

    /**
     * This constructor puts lowBrightnessEnabled before missingLocationEnabled, unlike the base
     * class and Loading, so positional arguments must follow this order and named arguments are
     * safer.
     */
    data class Loaded(
        val user: UserUiModel?,
        val settingsDialogState: SettingsDialogState,
        override val instanceUiModel: InstanceUiModel?,
        override val lowBrightnessEnabled: Boolean?,
        override val missingLocationEnabled: Boolean?,
        override val sendOnlyWifiEnabled: Boolean?,
        override val removePhotosAfterPublishedEnabled: Boolean?,
        override val keepCameraZoomEnabled: Boolean?,
        override val showAccuracyEnabled: Boolean?,
        override val layoutDirectionUiModel: LayoutDirectionUiModel,
        override val preferSdCardStorage: PreferSdCardStorageUiModel?,
        override val captureTrigger: CaptureTriggerUiModel? = null,
    ) : SettingsUiState(
        instanceUiModel,
        missingLocationEnabled,
        lowBrightnessEnabled,
        sendOnlyWifiEnabled,
        removePhotosAfterPublishedEnabled,
        keepCameraZoomEnabled,
        showAccuracyEnabled,
        layoutDirectionUiModel,
        preferSdCardStorage,
        captureTrigger,
    )

    /**
     * Returns block's result on Loaded and the same Loading instance otherwise, so
     * state.updateLoaded { copy(sendOnlyWifiEnabled = true) } on Loading yields the unchanged
     * Loading.
     */
    fun updateLoaded(block: Loaded.() -> Loaded) = when (this) {
        is Loaded -> block(this)
        is Loading -> this
    }

    /**
     * Calls block only on Loaded, and on Loading returns Unit without running it.
     */
    fun withLoaded(block: Loaded.() -> Unit) = when (this) {
        is Loaded -> block(this)
        is Loading -> Unit
    }

    companion object {
        /**
         * Sets every nullable preference to null and layout to LTR, leaving captureTrigger at its
         * null default, with the positional arguments following Loading's parameter order.
         */
        fun start() = Loading(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            LayoutDirectionUiModel.LTR,
            null
        )
    }
}
