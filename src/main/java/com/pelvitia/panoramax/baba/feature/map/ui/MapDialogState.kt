/*
 * Fixed set of dialogs the map screen can show, where Closed means none is open.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

sealed interface MapDialogState {
  data object Closed : MapDialogState
  data object MapData : MapDialogState
  data object PermissionCatchupLocation : MapDialogState
  data object GpsSettings : MapDialogState
  data object MapStyle : MapDialogState
}
