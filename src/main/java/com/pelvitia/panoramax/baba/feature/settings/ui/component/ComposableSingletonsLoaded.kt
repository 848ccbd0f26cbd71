/*
 * Holds fixed composable lambdas that draw the Loaded settings content with sample data. Two
 * content lambdas build a SettingsUiState.Loaded that differs only in user, a named user or null.
 * Every other field is fixed: dialog closed, all toggles on, RTL layout and SD card storage
 * preferred. Every callback is a no-op, so interacting changes nothing. Two wrapper lambdas each
 * pass one content lambda to a Material 3 Surface.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.PreferSdCardStorageUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.UserUiModel

/**
 * As a Kotlin object, its vals are set once, in declaration order, on first access, so each render
 * reuses the same lambda instances.
 */
object `ComposableSingletons$LoadedKt` {
  // Loaded content with a signed-in user
  internal val `lambda$632352551`: @Composable () -> Unit = { 
    Loaded(
      uiState = SettingsUiState.Loaded(
        user = UserUiModel(pseudo = "Camille", isPermanentHost = false),
        activeDialog = SettingsDialogState.Closed,
        activeInstance = InstanceUiModel(url = "https://picsum.photos/200", name = "Name"),
        showFlash = true,
        showGeoTag = true,
        confirmDeleteBlurry = true,
        showGuidanceOverlay = true,
        showGridOverlay = true,
        showAdancedCapture = true,
        layoutDirection = LayoutDirectionUiModel.RTL,
        preferSdCardStorage = PreferSdCardStorageUiModel.YES,
      ),
      onFlashChanged = {  },
      onLocateChanged = {  },
      onBlurryConfirmChanged = {  },
      onGuidanceOverlayChanged = {  },
      onGridOverlayChanged = {  },
      onAdvancedSettingsChanged = {  },
      onCaptureTriggerChanged = {  },
      onPreferSdCardStorageChanged = {  },
      onLayoutDirectionChanged = {  },
      onContactSupportClick = {  },
      onOpenSourceLicensesClick = {  },
    )
  }

  /**
   * Surface gives the content its theme background and content colour. It reads the signed-in
   * lambda field, which must stay declared above this one or it would still be null when this
   * initializer runs.
   */
  internal val `lambda$1862592588`: @Composable () -> Unit = { 
    Surface(content = `lambda$632352551`)
  }

  // Loaded content without a user
  internal val `lambda$-1011757008`: @Composable () -> Unit = { 
    Loaded(
      uiState = SettingsUiState.Loaded(
        user = null,
        activeDialog = SettingsDialogState.Closed,
        activeInstance = InstanceUiModel(url = "https://picsum.photos/200", name = "Name"),
        showFlash = true,
        showGeoTag = true,
        confirmDeleteBlurry = true,
        showGuidanceOverlay = true,
        showGridOverlay = true,
        showAdancedCapture = true,
        layoutDirection = LayoutDirectionUiModel.RTL,
        preferSdCardStorage = PreferSdCardStorageUiModel.YES,
      ),
      onFlashChanged = {  },
      onLocateChanged = {  },
      onBlurryConfirmChanged = {  },
      onGuidanceOverlayChanged = {  },
      onGridOverlayChanged = {  },
      onAdvancedSettingsChanged = {  },
      onCaptureTriggerChanged = {  },
      onPreferSdCardStorageChanged = {  },
      onLayoutDirectionChanged = {  },
      onContactSupportClick = {  },
      onOpenSourceLicensesClick = {  },
    )
  }

  /**
   * Wraps the no-user content the same way, so the only difference from the signed-in pair is the
   * null user.
   */
  internal val `lambda$-1204789483`: @Composable () -> Unit = { 
    Surface(content = `lambda$-1011757008`)
  }
}
